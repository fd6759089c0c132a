/*
 * Entry holding a type and a JSON payload; toJson nests the payload object under "payload" beside
 * "type". StatsBase asks its subclasses to create these and posts the toJson string to the
 * collector.
 */
package com.lorradex.entry;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entry for the collector: a type and a payload.
 */
public class LogEntry {
    private final String type;
    private final JSONObject payload;

    public LogEntry(String type, JSONObject payload) {
        this.type = type;
        this.payload = payload;
    }

    /** The entry as JSON: {"type": ..., "payload": {...}}. */
    public String toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", type);
        json.put("payload", payload);
        return new JSONObject(json).toString();
    }
}
