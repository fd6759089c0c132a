/*
 * Records a render state and notifies each registered RenderStateListener through the callback
 * that matches it: CREATED, STARTED, LOADED, RENDER_STARTED, RENDERED, SHOWED, CLICKED or END.
 * dispatchState sets currentState at once and hands the listener loop to the handler from
 * MainThread.getHandler(), so the callbacks happen when that handler executes the task. The
 * constructor creates the RenderContext from the component name and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.RenderContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.RenderStateListener;
import com.lorradex.state.RenderState;
import com.lorradex.thread.MainThread;

/**
 * @Description RenderStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 75})
public class RenderStateDispatcher extends StateDispatcher<RenderState, RenderContext> {
    public void dispatchState(RenderState state, EventTime eventTime) {
        // Set synchronously, so currentState can already read RENDERED while listeners are still
        // waiting for the posted task.
        this.currentState = state;
        // The fallback time is captured now: a dispatch at 5000 ms whose task runs at 5016 ms
        // still reports 5000.
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Listeners are called in the collection's iteration order, each once per dispatch
                // unless it appears in the collection twice.
                for (StateListener listener : listeners) {
                    if (listener instanceof RenderStateListener) {
                        RenderStateListener renderListener = (RenderStateListener) listener;
                        // An exception thrown by a callback ends this loop, so the listeners after
                        // it miss this state.
                        switch (state) {
                            case CREATED:
                                renderListener.onCreated(getContext(), time);
                                break;
                            case STARTED:
                                renderListener.onStarted(getContext(), time);
                                break;
                            case LOADED:
                                renderListener.onLoaded(getContext(), time);
                                break;
                            case RENDER_STARTED:
                                renderListener.onRenderStarted(getContext(), time);
                                break;
                            case RENDERED:
                                renderListener.onRendered(getContext(), time);
                                break;
                            case SHOWED:
                                renderListener.onShowed(getContext(), time);
                                break;
                            case CLICKED:
                                renderListener.onClicked(getContext(), time);
                                break;
                            case END:
                                renderListener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    public RenderStateDispatcher(String componentName, String componentId) {
        this.context = new RenderContext(componentName, componentId);
    }
}
