/*
 * Log stats entry; it serializes exactly as LogEntry does, with type and payload.
 */
package com.lorradex.entry;

import org.json.JSONObject;

/**
 * A log stats entry.
 */
public class LogStatsEntry extends LogEntry {
    public LogStatsEntry(String type, JSONObject payload) {
        super(type, payload);
    }
}
