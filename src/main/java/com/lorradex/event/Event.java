/*
 * Immutable event type and JSON params; EventFilter tests the type, and StatsBase copies the
 * params into entry payloads.
 */
package com.lorradex.event;

import org.json.JSONObject;

/**
 * An event: its type and its parameters.
 */
public class Event {
    private final String type;
    private final JSONObject params;

    public Event(String type, JSONObject params) {
        this.type = type;
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public JSONObject getParams() {
        return params;
    }
}
