/*
 * Checks the app's start-up tracking against a stub server. A first start posts awaken, activate
 * and behavior, then sets the track_activated flag, and later starts post only awaken. A first
 * start whose calls fail leaves the flag false, so the next start tries again. getOaid gives the
 * ANDROID_ID, keeping the first one found, or an empty string while there is none.
 */
package com.solnotro.goodsleepnote.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.lorradex.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** In a sandbox of its own (by its config), so its app's Prefs and RetrofitClient are apart from other tests' app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.solnotro.goodsleepnote")
public class TrackManagerTest {
    /**
     * Public and static, so AppStart can share the server and its records.
     */
    public static StubServer server;

    /** Starts the stub server on a free port and points the app's API at it. */
    @BeforeClass
    public static void serveApi() throws Exception {
        server = new StubServer(0);
        // Must be set before the app starts, since RetrofitClient reads it only once, on first
        // use.
        System.setProperty("goodsleepnote.api", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("goodsleepnote.api");
        server.stop();
    }

    /**
     * await gives every record so far, so counts are totals across calls, not new records.
     */
    private static List<String> paths(int count, long ms) throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (String[] record : server.await(count, ms)) paths.add(record[0]);
        return paths;
    }

    @Test
    public void firstStartActivatesAndLaterStartsOnlyAwaken() throws Exception {
        // The Application's onCreate made the first start.
        assertEquals(List.of("/user/awaken", "/user/activate", "/user/behavior"), paths(3, 10000));
        // Polls up to 100 times at 20 ms, about two seconds, because the flag is set after the
        // calls and off the test thread.
        for (int i = 0; i < 100 && !Prefs.INSTANCE.getBoolean("track_activated", false); i++) Thread.sleep(20);
        assertTrue(Prefs.INSTANCE.getBoolean("track_activated", false));

        TrackManager.INSTANCE.onAppStart(RuntimeEnvironment.getApplication());
        // Asks for 5 records but only 4 arrive; the 500 ms wait shows that no activate or behavior
        // followed the second awaken.
        assertEquals(List.of("/user/awaken", "/user/activate", "/user/behavior", "/user/awaken"), paths(5, 500));
    }

    @Test
    @Config(application = Application.class) // no start of the app's own
    public void failedFirstStartIsTriedAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.INSTANCE.init(context);
        // The API URL names this port, so the later server must bind the same one.
        int port = URI.create(server.url()).getPort();
        server.stop();
        TrackManager.INSTANCE.onAppStart(context);
        // Gives the failing calls time to end before a server is back on the port.
        Thread.sleep(1000);
        server = new StubServer(port);
        try {
            assertFalse(Prefs.INSTANCE.getBoolean("track_activated", false));
            TrackManager.INSTANCE.onAppStart(context);
            assertEquals(List.of("/user/awaken", "/user/activate", "/user/behavior"), paths(3, 10000));
            for (int i = 0; i < 100 && !Prefs.INSTANCE.getBoolean("track_activated", false); i++) Thread.sleep(20);
            assertTrue(Prefs.INSTANCE.getBoolean("track_activated", false));
        } finally {
            server.stop();
            server = new StubServer(port); // fresh records for the other tests
        }
    }

    @Test
    @Config(application = Application.class) // no start of the app's own
    public void oaidIsAndroidIdCachedOrEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.INSTANCE.init(context);
        assertEquals("", TrackManager.INSTANCE.getOaid(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        assertEquals("a1", TrackManager.INSTANCE.getOaid(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "b2");
        // "a1" is kept although the ID changed to "b2"; the earlier empty result was not kept,
        // since "a1" was found later.
        assertEquals("a1", TrackManager.INSTANCE.getOaid(context));
    }
}
