/*
 * Drives the library the way an app would and prints the results rather than asserting them. It
 * builds a state dispatcher with a printing listener, a rich text element, a blurred image loaded
 * from a PNG it writes to the cache, a web view and a stats tracker posting to a local stub
 * server. Work handed to the main looper runs only when the wait loop idles it, so the state lines
 * print there, and the image, URL and collector records are read after it.
 */
package com.lorradex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.lorradex.context.AppContext;
import com.lorradex.core.EventTime;
import com.lorradex.event.Event;
import com.lorradex.event.SenderConfig;
import com.lorradex.eventdispatch.AppStateDispatcher;
import com.lorradex.jo.BlurImageView;
import com.lorradex.jo.BrokenImage;
import com.lorradex.listener.AppStateListener;
import com.lorradex.logstats.LogStatsTracker;
import com.lorradex.richtext.RichTextElement;
import com.lorradex.richtext.RichTextView;
import com.lorradex.state.AppState;
import com.lorradex.stub.StubServer;
import com.lorradex.tracking.TrackingConfig;
import com.lorradex.ws.BizWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The library in use, as a caller would use it; prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        AppStateDispatcher dispatcher = new AppStateDispatcher("home", "1");
        dispatcher.addListener(new AppStateListener() {
            public void onStarted(AppContext c, EventTime t) { say("state: started " + c.getComponentName()); }
            public void onForegrounded(AppContext c, EventTime t) { say("state: foregrounded " + c.getComponentName()); }
            public void onBackgrounded(AppContext c, EventTime t) { say("state: backgrounded " + c.getComponentName()); }
            public void onEnd(AppContext c, EventTime t) { say("state: end " + c.getComponentName()); }
        });
        // No time is given, so the dispatcher stamps the current time; the listener runs only once
        // the main looper is idled below.
        dispatcher.dispatchState(AppState.STARTED, null);
        dispatcher.dispatchState(AppState.FOREGROUNDED, null);

        RichTextElement text = new RichTextElement(context);
        text.setAttribute("text", "Good <b>night</b>");
        text.setAttribute("textSize", "16");
        text.setAttribute("textColor", "#FF202020");
        text.setAttribute("textStyle", "italic");
        text.create();
        // Concatenation prints the text without its markup: "text shown: Good night".
        say("text shown: " + ((RichTextView) text.view).getText());

        File file = new File(context.getCacheDir(), "example.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 32x24 PNG gives the image a real file to load.
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BlurImageView image = new BlurImageView(context);
        image.setAttribute("src", file.getPath());
        image.setAttribute("imageBlur", "2");
        image.create();

        BizWebView web = new BizWebView(context);
        web.setJavaScriptEnabled(true);
        web.loadUrl("https://example.com/");

        // Port 0 takes a free port; url() ends in '/', so events go to the path /stats.
        StubServer collector = new StubServer(0);
        LogStatsTracker tracker = new LogStatsTracker(context, null, new SenderConfig(collector.url() + "stats"),
                new TrackingConfig(new JSONObject().put("app", "example")));
        tracker.track(new Event("open", new JSONObject().put("page", "home")));

        // Up to 200 rounds of 10 ms, about two seconds, idling the main looper each time until the
        // loaded bitmap reaches the view.
        for (int i = 0; i < 200 && ((BrokenImage) image.view).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out, the drawable is null and this line throws; otherwise it prints
        // "bitmap shown: 32x24".
        Bitmap shown = ((BitmapDrawable) ((BrokenImage) image.view).getDrawable()).getBitmap();
        say("bitmap shown: " + shown.getWidth() + "x" + shown.getHeight());
        say("url loaded: " + web.getUrl());
        // Waits up to 5 s for one record; each is {path, body}, so this prints "/stats" and the
        // event's JSON.
        for (String[] record : collector.await(1, 5000)) {
            say("collector recorded: " + record[0] + " " + record[1]);
        }
        collector.stop();
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
