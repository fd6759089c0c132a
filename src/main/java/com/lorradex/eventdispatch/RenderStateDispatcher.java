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
    // The state is recorded synchronously, but callbacks are delivered later on the main thread.
    // Two quick dispatches therefore leave currentState at the second before the first has been
    // heard.
    public void dispatchState(RenderState state, EventTime eventTime) {
        final RenderState state1 = this.currentState = state;
        // Stamping a missing time at dispatch keeps the event time close to the state change
        // rather than to the moment the task runs.
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Listeners are taken from the collection as it stands when the task runs.
                for (StateListener listener : listeners) {
                    // Only RenderStateListener instances receive these callbacks.
                    if (listener instanceof RenderStateListener) {
                        RenderStateListener _listener = (RenderStateListener) listener;
                        // Each listed state calls one matching callback. An unlisted value calls
                        // nothing.
                        switch (state1) {
                            case CREATED:
                                _listener.onCreated(getContext(), time);
                                break;
                            case STARTED:
                                _listener.onStarted(getContext(), time);
                                break;
                            case LOADED:
                                _listener.onLoaded(getContext(), time);
                                break;
                            case RENDER_STARTED:
                                _listener.onRenderStarted(getContext(), time);
                                break;
                            case RENDERED:
                                _listener.onRendered(getContext(), time);
                                break;
                            case SHOWED:
                                _listener.onShowed(getContext(), time);
                                break;
                            case CLICKED:
                                _listener.onClicked(getContext(), time);
                                break;
                            case END:
                                _listener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    // The context is created once from the component name and id and read through getContext() in
    // every callback.
    public RenderStateDispatcher(String componentName, String componentId) {
        this.context = new RenderContext(componentName, componentId);
    }
}
