/*
 * Callbacks for app lifecycle transitions, each given the app context and the time; the names
 * match the AppState constants.
 */
package com.lorradex.listener;

import com.lorradex.context.AppContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface AppStateListener extends StateListener {
    void onStarted(AppContext context, EventTime time);

    void onForegrounded(AppContext context, EventTime time);

    void onBackgrounded(AppContext context, EventTime time);

    void onEnd(AppContext context, EventTime time);
}
