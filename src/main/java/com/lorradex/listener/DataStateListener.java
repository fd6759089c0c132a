/*
 * Callbacks for a data load's stages, from start through request and receipt to loaded, each given
 * the data context and a time.
 */
package com.lorradex.listener;

import com.lorradex.context.DataContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface DataStateListener extends StateListener {
    void onStarted(DataContext context, EventTime time);

    void onRequested(DataContext context, EventTime time);

    void onReceived(DataContext context, EventTime time);

    void onLoaded(DataContext context, EventTime time);
}
