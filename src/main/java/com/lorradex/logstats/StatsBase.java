/*
 * Base tracker that turns accepted events into JSON entries and posts them. track checks the
 * EventConfig switch and then the subclass's canHandle. It merges the event params with the
 * TrackingConfig common params and numbers the entry with a per-instance sequence. The subclass
 * builds the entry with createEntry, and the JSON is queued on one sender thread shared by all
 * trackers. Posts therefore run one at a time in the order queued, and a failed post drops its
 * entry.
 */
package com.lorradex.logstats;

import android.content.Context;

import com.lorradex.entry.LogEntry;
import com.lorradex.event.Event;
import com.lorradex.event.EventConfig;
import com.lorradex.event.SenderConfig;
import com.lorradex.tracking.TrackingConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stats tracker: turns the events it handles into entries and posts them to the collector, in order, off the main thread.
 */
public abstract class StatsBase {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private final SenderConfig senderConfig;
    private final EventConfig eventConfig;
    private final TrackingConfig trackingConfig;
    /**
     * Starts at 0 and is pre-incremented in track, so the first tracked entry gets 1 and the
     * second gets 2.
     */
    private int seqId;

    public StatsBase(Context context, SenderConfig senderConfig, EventConfig eventConfig, TrackingConfig trackingConfig) {
        this.senderConfig = senderConfig;
        this.eventConfig = eventConfig;
        this.trackingConfig = trackingConfig;
    }

    public abstract String getName();

    public abstract LogEntry createEntry(JSONObject payload, String type, int seqId);

    public abstract boolean canHandle(Event event);

    /** Sends the event's entry to the collector when tracking is on and this tracker handles it; returns whether it did. */
    public boolean track(Event event) {
        if (!eventConfig.isTrackingEnabled() || !canHandle(event)) return false;
        Map<String, Object> payload = new HashMap<>();
        // Common params are copied second, so a key present in both keeps the common value; event
        // {"a":1} with common {"a":2} gives payload {"a":2}.
        for (JSONObject params : new JSONObject[]{event.getParams(), trackingConfig.getCommonParams()}) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                payload.put(key, params.opt(key));
            }
        }
        String json = createEntry(new JSONObject(payload), event.getType(), ++seqId).toJson();
        SENDER.execute(() -> post(senderConfig.getUrl(), json));
        return true;
    }

    private static void post(String url, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code waits for the server's answer before disconnecting; the
            // response body is never read.
            conn.getResponseCode();
            conn.disconnect();
        } catch (IOException e) {
            // The entry is lost: stats are best effort.
        }
    }
}
