/*
 * BizWebView builds its WebView through the main looper, so each test idles the looper before
 * touching the WebView. The tests check five things: settings, bridges and loads made earlier are
 * replayed on the new WebView; back navigation follows its history; dispatchEvent runs a script
 * firing a namespaced DOM event; touches reach the listener; and release destroys the WebView and
 * ignores later calls.
 */
package com.lorradex.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BizWebViewTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh view.
     */
    private final BizWebView view = new BizWebView(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsMadeBeforeTheWebViewExistReachItOnceCreated() {
        Object bridge = new Object();
        view.setJavaScriptEnabled(true);
        view.addJavascriptInterface(bridge, "app");
        view.loadUrl("https://example.com/");
        // Before the WebView exists there is no history, so this is false.
        assertFalse(view.canGoBack());
        idle();
        WebView webView = view.getWebView();
        assertSame(webView, view.getChildAt(0));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(bridge, shadowOf(webView).getJavascriptInterface("app"));
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backFollowsTheWebViewHistory() {
        idle();
        // One history entry is not enough to go back; a second one makes it possible, and goBack
        // returns to the first.
        shadowOf(view.getWebView()).pushEntryToHistory("https://example.com/1");
        assertFalse(view.canGoBack());
        shadowOf(view.getWebView()).pushEntryToHistory("https://example.com/2");
        assertTrue(view.canGoBack());
        view.goBack();
        assertFalse(view.canGoBack());
    }

    @Test
    public void dispatchEventFiresANamedDomEventWithJsonDetail() throws Exception {
        idle();
        // The name "ready" and the namespace "app" make the event "app.ready", and the map becomes
        // the event's detail.
        view.dispatchEvent("ready", "app", Collections.singletonMap("id", 7));
        String script = shadowOf(view.getWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"app.ready\""));
        // Cuts the script from its first '{' to its last '}', the object holding detail, e.g.
        // {"detail":{"id":7}}.
        String detail = script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1);
        assertEquals(7, new JSONObject(detail).getJSONObject("detail").getInt("id"));
    }

    @Test
    public void touchesReachTheListener() {
        List<MotionEvent> heard = new ArrayList<>();
        idle();
        view.setTouchEventListener(heard::add);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.getWebView().dispatchTouchEvent(down);
        assertEquals(Collections.singletonList(down), heard);
    }

    @Test
    public void releaseEndsTheWebViewAndDropsLaterCalls() {
        idle();
        WebView webView = view.getWebView();
        view.release();
        // A load after release must be dropped: the destroyed WebView records no URL.
        view.loadUrl("https://example.com/");
        idle();
        assertTrue(view.isReleased());
        assertNull(view.getWebView());
        assertEquals(0, view.getChildCount());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
