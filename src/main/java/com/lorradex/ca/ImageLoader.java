/*
 * Asynchronous bitmap loading: load returns at once and the callback later receives the result for
 * src.
 */
package com.lorradex.ca;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Loads the bitmap of a src for a view.
 */
public interface ImageLoader {
    void load(View target, String src, LoadCallback callback);

    interface LoadCallback {
        /** Called off the main thread with the bitmap, or null when it can't be read or decoded. */
        void onBitmapLoaded(Bitmap bitmap);
    }
}
