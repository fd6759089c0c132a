/*
 * Adapter that owns one WebView and its WebSettings, fetched once at construction, and forwards
 * each WebViewApi call to whichever of the two handles it. Only dispatchEvent and
 * setTouchEventListener add logic of their own. Both release and destroy call WebView.destroy.
 * MultiWebview creates it inside a posted main thread task and catches a RuntimeException from
 * construction.
 */
package com.lorradex.ws;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorradex.atf.TouchWebViewApi;
import com.lorradex.atf.WebViewApi;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The {@link WebViewApi} that {@link MultiWebview} creates: each call goes to its WebView or its WebSettings.
 */
final class WebViewDelegate implements WebViewApi, TouchWebViewApi {
    private final WebView webView;
    private final WebSettings settings;

    WebViewDelegate(Context context) {
        webView = new WebView(context);
        settings = webView.getSettings();
    }

    /** Fires the DOM event "namespace.eventName" on window, with data as JSON in its detail. */
    @Override public void dispatchEvent(String eventName, String namespace, Object data) {
        // Builds window.dispatchEvent(new CustomEvent(name, {"detail": data})). JSONObject.quote
        // escapes the name so a quote in it cannot end the string literal, and the callback is
        // null so no result comes back. Namespace "app", eventName "ready" and data 5 give
        // CustomEvent("app.ready", {"detail":5}).
        webView.evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(namespace + "." + eventName)
                + ", " + new JSONObject(Collections.singletonMap("detail", data)) + "));", null);
    }

    @Override public void setTouchEventListener(TouchEventListener listener) {
        // A null listener clears the touch listener. Otherwise each event is reported and false is
        // returned, so the WebView still handles the touch itself, such as scrolling or following
        // links.
        webView.setOnTouchListener(listener == null ? null : (v, event) -> {
            listener.onTouchEvent(event);
            return false;
        });
    }

    /**
     * getView and getWebView return the same WebView, which MultiWebview adds to and removes from
     * its layout.
     */
    @Override public View getView() { return webView; }
    @Override public WebView getWebView() { return webView; }
    /**
     * release and destroy are identical here, so MultiWebview's release and destroy end the web
     * view the same way.
     */
    @Override public void release() { webView.destroy(); }
    @Override public void destroy() { webView.destroy(); }
    /**
     * Exposes object to page scripts under name; removeJavascriptInterface below undoes it by that
     * name.
     */
    @Override public void addJavascriptInterface(Object object, String name) { webView.addJavascriptInterface(object, name); }
    @Override public void removeJavascriptInterface(String name) { webView.removeJavascriptInterface(name); }
    /**
     * Runs script in the current page; callback may be null when no result is wanted, as in
     * dispatchEvent.
     */
    @Override public void evaluateJavascript(String script, ValueCallback<String> callback) { webView.evaluateJavascript(script, callback); }
    /**
     * From here to setWebViewClient, each call goes straight to the WebView with its arguments
     * unchanged.
     */
    @Override public void loadUrl(String url) { webView.loadUrl(url); }
    @Override public boolean canGoBack() { return webView.canGoBack(); }
    @Override public void goBack() { webView.goBack(); }
    @Override public void clearCache(boolean includeDiskFiles) { webView.clearCache(includeDiskFiles); }
    @Override public void clearView() { webView.clearView(); }
    @Override public void computeScroll() { webView.computeScroll(); }
    @Override public int getContentHeight() { return webView.getContentHeight(); }
    @Override public int getProgress() { return webView.getProgress(); }
    @Override public String getUrl() { return webView.getUrl(); }
    /**
     * onPause and onResume act on this WebView only, unlike the timer calls that follow.
     */
    @Override public void onPause() { webView.onPause(); }
    @Override public void onResume() { webView.onResume(); }
    /**
     * pauseTimers and resumeTimers affect the JavaScript and layout timers of every WebView in the
     * process, not just this one.
     */
    @Override public void pauseTimers() { webView.pauseTimers(); }
    @Override public void resumeTimers() { webView.resumeTimers(); }
    /**
     * setAlpha, setBackgroundColor, setLayerType and setVisibility change the inner WebView, not
     * the MultiWebview frame around it.
     */
    @Override public void setAlpha(float alpha) { webView.setAlpha(alpha); }
    @Override public void setBackgroundColor(int color) { webView.setBackgroundColor(color); }
    @Override public void setLayerType(int layerType, Paint paint) { webView.setLayerType(layerType, paint); }
    @Override public void setNetworkAvailable(boolean network) { webView.setNetworkAvailable(network); }
    @Override public void setOnScrollChangeListener(View.OnScrollChangeListener listener) { webView.setOnScrollChangeListener(listener); }
    @Override public void setOverScrollMode(int mode) { webView.setOverScrollMode(mode); }
    @Override public void setVisibility(int visibility) { webView.setVisibility(visibility); }
    @Override public void setDownloadListener(DownloadListener listener) { webView.setDownloadListener(listener); }
    @Override public void setWebChromeClient(WebChromeClient client) { webView.setWebChromeClient(client); }
    @Override public void setWebViewClient(WebViewClient client) { webView.setWebViewClient(client); }
    /**
     * From here to the end, each call goes to the WebSettings fetched at construction, so changes
     * apply to this WebView only.
     */
    @Override public String getUserAgentString() { return settings.getUserAgentString(); }
    /**
     * A null or empty string makes WebSettings fall back to the system's default user agent.
     */
    @Override public void setUserAgentString(String userAgent) { settings.setUserAgentString(userAgent); }
    @Override public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean allow) { settings.setJavaScriptCanOpenWindowsAutomatically(allow); }
    @Override public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }
    @Override public void setAllowFileAccessFromFileURLs(boolean allow) { settings.setAllowFileAccessFromFileURLs(allow); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean allow) { settings.setAllowUniversalAccessFromFileURLs(allow); }
    @Override public void setAppCacheEnabled(boolean enabled) { settings.setAppCacheEnabled(enabled); }
    @Override public void setBlockNetworkImage(boolean block) { settings.setBlockNetworkImage(block); }
    @Override public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }
    @Override public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }
    @Override public void setSupportZoom(boolean support) { settings.setSupportZoom(support); }
    /**
     * mode is a WebSettings LOAD_ constant, passed through unchecked.
     */
    @Override public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    @Override public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    @Override public void setDatabaseEnabled(boolean enabled) { settings.setDatabaseEnabled(enabled); }
    @Override public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }
    @Override public void setDefaultFontSize(int size) { settings.setDefaultFontSize(size); }
    @Override public void setDefaultTextEncodingName(String encoding) { settings.setDefaultTextEncodingName(encoding); }
    @Override public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) { settings.setLayoutAlgorithm(algorithm); }
    @Override public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean require) { settings.setMediaPlaybackRequiresUserGesture(require); }
    @Override public void setSavePassword(boolean save) { settings.setSavePassword(save); }
    @Override public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }
}
