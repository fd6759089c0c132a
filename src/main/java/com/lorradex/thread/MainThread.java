/*
 * Lazily creates and shares one Handler on the main Looper. The volatile field with double-checked
 * locking means racing first calls still create only one.
 */
package com.lorradex.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's Handler.
 */
public final class MainThread {
    private static volatile Handler handler;

    private MainThread() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MainThread.class) {
                if (handler == null) handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }
}
