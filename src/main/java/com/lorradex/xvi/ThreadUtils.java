/*
 * Gives a caller on any thread one way onto the main thread; only the posted branch returns before
 * the task has run.
 */
package com.lorradex.xvi;

import android.os.Looper;

import com.lorradex.thread.MainThread;

/**
 * Runs tasks on the main thread.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /**
     * Runs the task at once on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        // A thread without a looper has a null myLooper, which never matches the main one, so such
        // callers post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread.getHandler().post(runnable);
        }
    }
}
