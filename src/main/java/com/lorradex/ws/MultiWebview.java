/*
 * Frame layout that builds its web view asynchronously. The constructor posts a task to the main
 * thread handler; if the state is still 0, that task creates a WebViewDelegate, adds its view as a
 * child and publishes it as delegate. release and destroy share end, which moves to state 4,
 * clears the delegate and removes its view before the delegate itself is released or destroyed. A
 * release that happens before the posted task runs makes that task do nothing.
 */
package com.lorradex.ws;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorradex.atf.TouchWebViewApi;
import com.lorradex.atf.WebViewApi;
import com.lorradex.thread.MainThread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * FrameLayout base of the web views: creates its {@link WebViewApi} delegate in a task on the
 * {@link MainThread} handler and holds it until release.
 *
 * <p>state: 0 waiting, 1 creating, 3 created (or creation failed), 4 released.</p>
 */
public abstract class MultiWebview extends FrameLayout implements TouchWebViewApi {
    protected volatile WebViewApi delegate;
    /** Null while View's own constructor runs. */
    protected final AtomicInteger state = new AtomicInteger();

    public MultiWebview(Context context) {
        super(context);
        MainThread.getHandler().post(() -> {
            if (!state.compareAndSet(0, 1)) return;
            try {
                WebViewApi api = new WebViewDelegate(getContext());
                addView(api.getView());
                delegate = api;
            } catch (RuntimeException e) {
                // No WebView to be had: delegate stays null.
            }
            // compareAndSet is used rather than set, so a release that already moved state to 4 is
            // not put back to 3.
            state.compareAndSet(1, 3);
        });
    }

    public void release() {
        WebViewApi api = end();
        if (api != null) api.release();
    }

    public void destroy() {
        WebViewApi api = end();
        if (api != null) api.destroy();
    }

    /** Leaves state past 3 and takes the delegate off this view. */
    private WebViewApi end() {
        state.set(4);
        WebViewApi api = delegate;
        delegate = null;
        if (api != null) removeView(api.getView());
        return api;
    }

    public boolean isReleased() {
        return state.get() > 3;
    }

    public int getWebViewCount() {
        return delegate != null ? 1 : 0;
    }

    public WebView peekWebView() {
        WebViewApi api = delegate;
        return api != null ? api.getWebView() : null;
    }
}
