/*
 * Declares every operation callers may perform on a web view. Some go to WebView (loading,
 * history, JavaScript, lifecycle, view properties) and some to WebSettings (the setters for
 * caching, zoom, file access and similar). WebViewDelegate implements it by forwarding each call.
 * MultiWebview holds one as its delegate and takes its view out of the layout before calling
 * release or destroy.
 */
package com.lorradex.atf;

import android.graphics.Paint;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The calls a web view takes: loading, settings, JavaScript, history, lifecycle and its View.
 */
public interface WebViewApi {
    void addJavascriptInterface(Object object, String name);
    boolean canGoBack();
    void clearCache(boolean includeDiskFiles);
    void clearView();
    void computeScroll();
    void destroy();
    /**
     * WebViewDelegate fires a window CustomEvent named namespace, a dot, then eventName, with data
     * under detail.
     */
    void dispatchEvent(String eventName, String namespace, Object data);
    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
    int getContentHeight();
    int getProgress();
    String getUrl();
    String getUserAgentString();
    /**
     * The View to place in a layout; in WebViewDelegate it is the same WebView that getWebView
     * returns.
     */
    View getView();
    WebView getWebView();
    void goBack();
    void loadUrl(String url);
    void onPause();
    void onResume();
    void pauseTimers();
    /**
     * In WebViewDelegate, release and destroy both end the web view; MultiWebview only calls them
     * after removing the view.
     */
    void release();
    void removeJavascriptInterface(String name);
    void resumeTimers();
    void setAllowFileAccess(boolean allow);
    void setAllowFileAccessFromFileURLs(boolean allow);
    void setAllowUniversalAccessFromFileURLs(boolean allow);
    void setAlpha(float alpha);
    void setAppCacheEnabled(boolean enabled);
    void setBackgroundColor(int color);
    void setBlockNetworkImage(boolean block);
    void setBuiltInZoomControls(boolean enabled);
    /**
     * mode takes a WebSettings LOAD_ constant, such as LOAD_DEFAULT.
     */
    void setCacheMode(int mode);
    void setDatabaseEnabled(boolean enabled);
    void setDefaultFontSize(int size);
    void setDefaultTextEncodingName(String encoding);
    void setDisplayZoomControls(boolean enabled);
    void setDomStorageEnabled(boolean enabled);
    void setDownloadListener(DownloadListener listener);
    void setJavaScriptCanOpenWindowsAutomatically(boolean allow);
    void setJavaScriptEnabled(boolean enabled);
    void setLayerType(int layerType, Paint paint);
    void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm);
    void setLoadWithOverviewMode(boolean overview);
    void setMediaPlaybackRequiresUserGesture(boolean require);
    void setMixedContentMode(int mode);
    void setNetworkAvailable(boolean network);
    void setOnScrollChangeListener(View.OnScrollChangeListener listener);
    void setOverScrollMode(int mode);
    void setSavePassword(boolean save);
    void setSupportZoom(boolean support);
    void setUseWideViewPort(boolean use);
    void setUserAgentString(String userAgent);
    void setVisibility(int visibility);
    void setWebChromeClient(WebChromeClient client);
    void setWebViewClient(WebViewClient client);
}
