/*
 * Callbacks for a page's lifecycle, from creation through start, being shown, turning visible or
 * invisible and being clicked, to its end. Each receives the page context and the time.
 */
package com.lorradex.listener;

import com.lorradex.context.PageContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface PageStateListener extends StateListener {
    void onCreated(PageContext context, EventTime time);

    void onStarted(PageContext context, EventTime time);

    void onShowed(PageContext context, EventTime time);

    void onVisible(PageContext context, EventTime time);

    void onInvisible(PageContext context, EventTime time);

    void onClicked(PageContext context, EventTime time);

    void onEnd(PageContext context, EventTime time);
}
