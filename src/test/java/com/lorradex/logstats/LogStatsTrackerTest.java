/*
 * Posts events through a LogStatsTracker to a stub server and checks what arrives. A tracker with
 * a disabled EventConfig and an event without a type are both refused with false, while a null
 * EventConfig lets events through. Accepted events reach /stats in order as JSON {type, payload},
 * with the common parameters merged into each payload.
 */
package com.lorradex.logstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorradex.event.Event;
import com.lorradex.event.EventConfig;
import com.lorradex.event.SenderConfig;
import com.lorradex.stub.StubServer;
import com.lorradex.tracking.TrackingConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogStatsTrackerTest {

    @Test
    public void sendsTypedEventsInOrderWithCommonParams() throws Exception {
        StubServer server = new StubServer(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SenderConfig sender = new SenderConfig(server.url() + "stats");
            TrackingConfig common = new TrackingConfig(new JSONObject().put("app", "demo"));
            LogStatsTracker tracker = new LogStatsTracker(context, null, sender, common);
            // EventConfig(false) turns tracking off, so even a well-formed event is refused.
            assertFalse(new LogStatsTracker(context, new EventConfig(false), sender, common)
                    .track(new Event("off", new JSONObject())));
            assertFalse(tracker.track(new Event(null, new JSONObject().put("n", 0))));
            assertTrue(tracker.track(new Event("open", new JSONObject().put("n", 1))));
            assertTrue(tracker.track(new Event("close", new JSONObject().put("n", 2))));

            // Sent in order by one thread: a refused event, had it been sent, would come first.
            List<String[]> records = server.await(2, 5000);
            // Exactly two records: neither refused event was sent.
            assertEquals(2, records.size());
            for (int i = 0; i < 2; i++) {
                assertEquals("/stats", records.get(i)[0]);
                JSONObject entry = new JSONObject(records.get(i)[1]);
                assertEquals(i == 0 ? "open" : "close", entry.getString("type"));
                JSONObject payload = entry.getJSONObject("payload");
                assertEquals(i + 1, payload.getInt("n"));
                assertEquals("demo", payload.getString("app"));
                // Two keys, the event's n plus the common app, e.g. {"n":1,"app":"demo"} for open.
                assertEquals(2, payload.length());
            }
        } finally {
            // Stopped in finally, so the port is freed even when an assertion fails.
            server.stop();
        }
    }
}
