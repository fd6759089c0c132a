/*
 * Immutable tracking switch; when false, StatsBase.track sends nothing and returns false.
 */
package com.lorradex.event;

/**
 * Whether events are tracked.
 */
public class EventConfig {
    private final boolean trackingEnabled;

    public EventConfig(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }
}
