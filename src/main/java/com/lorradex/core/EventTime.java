/*
 * Immutable millisecond timestamp passed with the context to every listener callback.
 */
package com.lorradex.core;

/**
 * A point in time, in milliseconds.
 */
public class EventTime {
    private final long timeMillis;

    public EventTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
