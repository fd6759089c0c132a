/*
 * Static defaults; getDefaultEventConfig builds a new EventConfig with tracking enabled on every
 * call.
 */
package com.lorradex.defaults;

import com.lorradex.event.EventConfig;

/**
 * Default configurations.
 */
public final class Defaults {
    private Defaults() {
    }

    /** A config with tracking on. */
    public static EventConfig getDefaultEventConfig() {
        return new EventConfig(true);
    }
}
