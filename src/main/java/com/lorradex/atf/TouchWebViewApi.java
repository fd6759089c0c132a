/*
 * Lets a caller set one listener that receives each MotionEvent the web view gets; WebViewDelegate
 * treats a null listener as clearing it.
 */
package com.lorradex.atf;

import android.view.MotionEvent;

/**
 * A web view whose touches can be heard.
 */
public interface TouchWebViewApi {

    void setTouchEventListener(TouchEventListener listener);

    /** Hears each touch on the web view. */
    interface TouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}
