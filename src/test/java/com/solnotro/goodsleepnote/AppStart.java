/*
 * Robolectric creates the app for the test, so App's onCreate makes the start-up calls. The stub
 * server and the API property must therefore be set in @BeforeClass, before that happens, or the
 * calls would go to the default address.
 */
package com.solnotro.goodsleepnote;

import android.app.Application;

import com.solnotro.goodsleepnote.util.TrackManager;
import com.solnotro.goodsleepnote.util.TrackManagerTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric against the stub server (on a free port), waits for the start-up calls,
 * then prints what the server recorded and the OAID.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void serveApi() throws Exception {
        TrackManagerTest.serveApi();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits up to 10 s for the three start-up calls.
        for (String[] record : TrackManagerTest.server.await(3, 10000)) {
            System.out.println("recorded: POST " + record[0] + " " + record[1]);
        }
        System.out.println("oaid: " + TrackManager.INSTANCE.getOaid(app));
    }
}
