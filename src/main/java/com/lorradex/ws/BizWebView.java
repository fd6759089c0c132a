/*
 * Puts a web view that may not exist yet behind one container View, so callers can set it up and
 * drive it before the inner object is ready. Each WebViewApi method checks the inherited delegate
 * field. With a delegate, the call goes straight through on the caller's thread. Without one,
 * setters, loads and scripts are queued as Runnables that check again when they run, while queries
 * return defaults and navigation or lifecycle calls are dropped. The inherited state value decides
 * whether queuing is still worthwhile, and getWebView is the one method that blocks, polling it.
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
import com.lorradex.thread.MainThread;
import com.lorradex.annotation.ComponentInfo;

/**
 * 业务 WebView：实现 {@link WebViewApi}，并以 {@link MultiWebview} 为 View 基类。
 *
 * <p>各方法转调 {@link MultiWebview} 中的 {@link #delegate}；
 * delegate 尚未创建且状态值小于 3 时，部分调用会被投递延后执行，其余调用直接忽略。</p>
 */
@ComponentInfo(value = {0, 1, 314, 2333})
public class BizWebView extends MultiWebview implements WebViewApi {

    public BizWebView(Context context) {
        super(context);
    }

    /** 通过 {@link MainThread} 的 Handler 投递任务 */
    private void postOnUiThread(Runnable action) {
        // Posts to the handler from MainThread rather than through View.post, so the queued work
        // does not depend on this view's own attachment; the settings, loading and script methods
        // use this path, while the View-property methods below use post().
        MainThread.getHandler().post(action);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // With a delegate present the call runs synchronously on whatever thread called it; only
        // the deferred branch is moved to the MainThread handler.
        if (delegate != null) {
            delegate.addJavascriptInterface(object, name);
        } else if (state.get() < 3) {
            // The queued call is tried exactly once. If state is below 3 now but the delegate is
            // still null when the Runnable runs, the interface is never registered and nothing
            // retries. If state is already 3 or more and there is no delegate, the call is dropped
            // at once.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the field again at run time rather than the value seen when posting,
                    // so a delegate created in between receives the call.
                    if (delegate != null) delegate.addJavascriptInterface(object, name);
                }
            });
        }
    }

    @Override
    public boolean canGoBack() {
        // Back navigation counts as possible first inside the current inner view's history; only
        // if that says no are the superclass's web view count and peekWebView consulted.
        if (delegate != null) {
            if (delegate.canGoBack()) {
                return true;
            }

            // Both conditions are needed: a count of 2 with peekWebView returning null still gives
            // false. Without any delegate the method returns false even if these would hold.
            if (getWebViewCount() > 1 && peekWebView() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        // Cache clearing is not queued; called before the delegate exists it has no effect and is
        // not replayed later.
        if (delegate != null) delegate.clearCache(includeDiskFiles);
    }

    @Override
    public void clearView() {
        if (delegate != null) delegate.clearView();
    }

    @Override
    public void computeScroll() {
        if (delegate != null) {
            delegate.computeScroll();
        } else if (state != null && state.get() < 3) {
            // View-property methods use this view's own post() and also test state for null before
            // reading it, which the settings methods do not; calls sent through the two paths are
            // not ordered relative to each other here.
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.computeScroll();
                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // A deferred evaluation keeps its resultCallback only inside the Runnable; if that
        // Runnable finds no delegate, this code never invokes the callback, so callers cannot rely
        // on always getting a result.
        if (delegate != null) {
            delegate.evaluateJavascript(script, resultCallback);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.evaluateJavascript(script, resultCallback);
                }
            });
        }
    }

    @Override
    public int getContentHeight() {
        // Queries cannot be deferred because they must answer now, so 0 stands for no delegate and
        // cannot be told apart from a real content height of 0.
        if (delegate != null) return delegate.getContentHeight();
        return 0;
    }

    @Override
    public int getProgress() {
        if (delegate != null) return delegate.getProgress();
        return 0;
    }

    @Override
    public String getUrl() {
        // An empty string rather than null is returned without a delegate, so callers may skip a
        // null check but cannot tell it apart from an empty URL.
        if (delegate != null) return delegate.getUrl();
        return "";
    }

    @Override
    public String getUserAgentString() {
        if (delegate != null) return delegate.getUserAgentString();
        return "";
    }

    @Override
    public View getView() {
        // Returns this container, not the inner WebView; callers needing the real WebView must use
        // getWebView.
        return this;
    }

    @Override
    public WebView getWebView() {
        // This is the only blocking method, and it returns null in two cases: the view has been
        // released, or the delegate is still missing after the wait.
        if (delegate == null) {
            if (isReleased()) {
                return null;
            }
            // 阻塞等待 delegate 初始化，最多约 500ms
            long timeout = 500;
            // Polls in 10 ms steps, so at most 50 sleeps, and ends early once state reaches 3;
            // called on the UI thread it stalls that thread for up to about half a second.
            while (state.get() < 3 && timeout > 0) {
                try { Thread.sleep(10); timeout -= 10; } catch (Exception ignored) {}
            }
            // Neither state reaching 3 nor the timeout running out guarantees a delegate, hence
            // this second check. Example: state stays at 1 for the whole 500 ms, the loop leaves
            // with timeout 0, and null is returned.
            if (delegate == null) {
                return null;
            }
        }
        // Returns the delegate's WebView, so the result is the inner view, unlike getView.
        return delegate.getWebView();
    }

    @Override
    public void goBack() {
        // Like the other navigation and lifecycle calls, goBack is ignored without a delegate and
        // never queued.
        if (delegate != null) delegate.goBack();
    }

    @Override
    public void loadUrl(String url) {
        if (delegate != null) {
            delegate.loadUrl(url);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void onPause() {
        // onPause and onResume made before the delegate exists are lost and are not replayed when
        // the delegate appears.
        if (delegate != null) delegate.onPause();
    }

    @Override
    public void onResume() {
        if (delegate != null) delegate.onResume();
    }

    @Override
    public void pauseTimers() {
        if (delegate != null) delegate.pauseTimers();
    }

    @Override
    public void removeJavascriptInterface(String name) {
        // Copies the field once so the null check and the call use the same reference even if
        // delegate changes between them.
        WebViewApi api = delegate;
        if (api != null) {
            api.removeJavascriptInterface(name);
        }
    }

    @Override
    public void resumeTimers() {
        if (delegate != null) delegate.resumeTimers();
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        // File-access flags follow the same defer-or-drop rule: a flag set while state is 3 or
        // more and no delegate exists is silently lost.
        if (delegate != null) {
            delegate.setAllowFileAccess(allow);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setAllowFileAccess(allow);
                }
            });
        }
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean allow) {
        if (delegate != null) {
            delegate.setAllowFileAccessFromFileURLs(allow);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setAllowFileAccessFromFileURLs(allow);
                }
            });
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        if (delegate != null) {
            delegate.setAllowUniversalAccessFromFileURLs(allow);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setAllowUniversalAccessFromFileURLs(allow);
                }
            });
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // super runs first and unconditionally, so this container's alpha changes at once even
        // when the inner call is deferred or dropped.
        super.setAlpha(alpha);
        if (delegate != null) {
            delegate.setAlpha(alpha);
        } else if (state != null && state.get() < 3) {
            // Each Runnable captures its own argument value, so two early setAlpha calls queue two
            // Runnables that run in posting order, leaving the later value on the delegate.
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setAlpha(alpha);
                }
            });
        }
    }

    @Override
    public void setAppCacheEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.setAppCacheEnabled(enabled);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setAppCacheEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (delegate != null) {
            delegate.setBackgroundColor(color);
        } else if (state != null && state.get() < 3) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setBackgroundColor(color);
                }
            });
        }
    }

    @Override
    public void setBlockNetworkImage(boolean block) {
        if (delegate != null) {
            delegate.setBlockNetworkImage(block);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setBlockNetworkImage(block);
                }
            });
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        if (delegate != null) {
            delegate.setBuiltInZoomControls(enabled);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setBuiltInZoomControls(enabled);
                }
            });
        }
    }

    @Override
    public void setCacheMode(int mode) {
        // The mode integer is passed on as given, with no range check here.
        if (delegate != null) {
            delegate.setCacheMode(mode);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setCacheMode(mode);
                }
            });
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.setDatabaseEnabled(enabled);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setDatabaseEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setDefaultFontSize(int size) {
        if (delegate != null) {
            delegate.setDefaultFontSize(size);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setDefaultFontSize(size);
                }
            });
        }
    }

    @Override
    public void setDefaultTextEncodingName(String encoding) {
        if (delegate != null) {
            delegate.setDefaultTextEncodingName(encoding);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setDefaultTextEncodingName(encoding);
                }
            });
        }
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        if (delegate != null) {
            delegate.setDisplayZoomControls(enabled);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setDisplayZoomControls(enabled);
                }
            });
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.setDomStorageEnabled(enabled);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setDomStorageEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        // Until the deferred Runnable runs, only it holds the listener; if no delegate exists by
        // then, the listener is never registered anywhere.
        if (delegate != null) {
            delegate.setDownloadListener(listener);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setDownloadListener(listener);
                }
            });
        }
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean allow) {
        if (delegate != null) {
            delegate.setJavaScriptCanOpenWindowsAutomatically(allow);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setJavaScriptCanOpenWindowsAutomatically(allow);
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.setJavaScriptEnabled(enabled);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setJavaScriptEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        // setLayerType does not call super, so unlike setAlpha this container keeps its own layer
        // type and only the inner view is changed.
        if (delegate != null) {
            delegate.setLayerType(layerType, paint);
        } else if (state != null && state.get() < 3) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setLayerType(layerType, paint);
                }
            });
        }
    }

    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        if (delegate != null) {
            delegate.setLayoutAlgorithm(layoutAlgorithm);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setLayoutAlgorithm(layoutAlgorithm);
                }
            });
        }
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        if (delegate != null) {
            delegate.setLoadWithOverviewMode(overview);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setLoadWithOverviewMode(overview);
                }
            });
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (delegate != null) {
            delegate.setMediaPlaybackRequiresUserGesture(require);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setMediaPlaybackRequiresUserGesture(require);
                }
            });
        }
    }

    @Override
    public void setMixedContentMode(int mode) {
        if (delegate != null) {
            delegate.setMixedContentMode(mode);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setMixedContentMode(mode);
                }
            });
        }
    }

    @Override
    public void setNetworkAvailable(boolean network) {
        if (delegate != null) {
            delegate.setNetworkAvailable(network);
        } else if (state != null && state.get() < 3) {
            // Network availability is queued through the MainThread handler like the other
            // settings, yet, like the View methods, tests state for null first.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setNetworkAvailable(network);
                }
            });
        }
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener listener) {
        if (delegate != null) {
            delegate.setOnScrollChangeListener(listener);
        } else if (state != null && state.get() < 3) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setOnScrollChangeListener(listener);
                }
            });
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        // View's own constructor calls setOverScrollMode, so this override can run before the
        // superclass fields are set; super is applied first and the null test on state keeps that
        // early call from failing.
        super.setOverScrollMode(mode);
        if (delegate != null) {
            delegate.setOverScrollMode(mode);
        } else if (state != null && state.get() < 3) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setOverScrollMode(mode);
                }
            });
        }
    }

    @Override
    public void setSavePassword(boolean save) {
        if (delegate != null) {
            delegate.setSavePassword(save);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setSavePassword(save);
                }
            });
        }
    }

    @Override
    public void setSupportZoom(boolean support) {
        if (delegate != null) {
            delegate.setSupportZoom(support);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setSupportZoom(support);
                }
            });
        }
    }

    @Override
    public void setTouchEventListener(TouchWebViewApi.TouchEventListener listener) {
        // The cast requires the delegate to also implement TouchWebViewApi; a delegate that does
        // not makes this throw ClassCastException, here or later inside the deferred Runnable.
        if (delegate != null) {
            ((TouchWebViewApi) delegate).setTouchEventListener(listener);
        } else if (state != null && state.get() < 3) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The cast is repeated at run time because the delegate seen here may differ
                    // from the one present when the Runnable was posted.
                    if (delegate != null) {
                        ((TouchWebViewApi) delegate).setTouchEventListener(listener);
                    }
                }
            });
        }
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        if (delegate != null) {
            delegate.setUseWideViewPort(use);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setUseWideViewPort(use);
                }
            });
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (delegate != null) {
            delegate.setUserAgentString(userAgent);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setUserAgentString(userAgent);
                }
            });
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The container's visibility changes immediately through super, even when the inner call
        // is queued or dropped.
        super.setVisibility(visibility);
        if (delegate != null) {
            delegate.setVisibility(visibility);
        } else if (state != null && state.get() < 3) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (delegate != null) {
            delegate.setWebChromeClient(client);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setWebChromeClient(client);
                }
            });
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Clients set before the delegate exists reach it only through queued Runnables; two such
        // calls run in call order, the later one last.
        if (delegate != null) {
            delegate.setWebViewClient(client);
        } else if (state.get() < 3) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) delegate.setWebViewClient(client);
                }
            });
        }
    }

    @Override
    public void dispatchEvent(String eventName, String namespace, Object data) {
        // Events are neither queued nor buffered; one dispatched before the delegate exists is
        // lost.
        if (delegate != null) delegate.dispatchEvent(eventName, namespace, data);
    }
}
