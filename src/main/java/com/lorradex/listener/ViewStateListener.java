/*
 * Callbacks for a view's lifecycle: created, attached, focused, visible, invisible, detached and
 * ended. Each receives the view context and the time, and they pair one-to-one with the ViewState
 * constants.
 */
package com.lorradex.listener;

import com.lorradex.context.ViewContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface ViewStateListener extends StateListener {
    void onCreated(ViewContext context, EventTime time);

    void onAttached(ViewContext context, EventTime time);

    void onFocused(ViewContext context, EventTime time);

    void onVisible(ViewContext context, EventTime time);

    void onInvisible(ViewContext context, EventTime time);

    void onDetached(ViewContext context, EventTime time);

    void onEnd(ViewContext context, EventTime time);
}
