/*
 * Callbacks for a render component's lifecycle: creation, start, load, render start, render done,
 * being shown, being clicked and the end. Each receives the render context and the time, one per
 * RenderState constant.
 */
package com.lorradex.listener;

import com.lorradex.context.RenderContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface RenderStateListener extends StateListener {
    void onCreated(RenderContext context, EventTime time);

    void onStarted(RenderContext context, EventTime time);

    void onLoaded(RenderContext context, EventTime time);

    void onRenderStarted(RenderContext context, EventTime time);

    void onRendered(RenderContext context, EventTime time);

    void onShowed(RenderContext context, EventTime time);

    void onClicked(RenderContext context, EventTime time);

    void onEnd(RenderContext context, EventTime time);
}
