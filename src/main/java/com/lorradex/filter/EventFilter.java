/*
 * Static rule for log stats: an event qualifies only when its type is neither null nor empty.
 */
package com.lorradex.filter;

import android.text.TextUtils;

import com.lorradex.event.Event;

/**
 * Which events go where.
 */
public final class EventFilter {
    private EventFilter() {
    }

    /** Whether the event goes to log stats: one that has a type. */
    public static boolean shouldLogStats(Event event) {
        return !TextUtils.isEmpty(event.getType());
    }
}
