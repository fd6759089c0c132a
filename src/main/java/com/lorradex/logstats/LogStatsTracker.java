/*
 * Sends log statistics through the StatsBase machinery. It accepts only events that
 * EventFilter.shouldLogStats passes, wraps each payload in a LogStatsEntry tagged with its type,
 * and reports itself under the fixed name "logstats".
 */
package com.lorradex.logstats;

import android.content.Context;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.defaults.Defaults;
import com.lorradex.entry.LogEntry;
import com.lorradex.entry.LogStatsEntry;
import com.lorradex.event.Event;
import com.lorradex.event.EventConfig;
import com.lorradex.event.SenderConfig;
import com.lorradex.filter.EventFilter;
import com.lorradex.tracking.TrackingConfig;

import org.json.JSONObject;

@ComponentInfo(value = {0, 1, 1117, 74})
public class LogStatsTracker extends StatsBase {

    public LogStatsTracker(Context context, EventConfig eventConfig, SenderConfig senderConfig,
                           TrackingConfig config) {
        // A null event config is swapped for Defaults.getDefaultEventConfig() before reaching the
        // base constructor.
        super(context, senderConfig, eventConfig != null ? eventConfig : Defaults.getDefaultEventConfig(), config);
    }

    @Override
    public String getName() {
        return "logstats";
    }

    @Override
    public LogEntry createEntry(JSONObject payload, String type, int seqId) {
        // seqId is ignored here, so the entry holds only the type and payload.
        return new LogStatsEntry(type, payload);
    }

    @Override
    public boolean canHandle(Event event) {
        return EventFilter.shouldLogStats(event);
    }

}
