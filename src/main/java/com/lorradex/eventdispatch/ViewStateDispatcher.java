/*
 * Records a view state and notifies each registered ViewStateListener through the matching
 * callback: CREATED, ATTACHED, FOCUSED, VISIBLED, INVISIBLED, DETACHED or END. The state is stored
 * synchronously, while the loop over listeners is posted to the handler from
 * MainThread.getHandler() with a timestamp fixed at dispatch. The constructor builds the
 * ViewContext from the component name and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.ViewContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.ViewStateListener;
import com.lorradex.state.ViewState;
import com.lorradex.thread.MainThread;

/**
 * @Description ViewStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 3})
public class ViewStateDispatcher extends StateDispatcher<ViewState, ViewContext> {
    public void dispatchState(ViewState state, EventTime eventTime) {
        // Assigned before the post, so currentState already shows DETACHED, for example, when
        // dispatchState returns.
        this.currentState = state;
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The collection is read inside run(), so its contents at the time the task runs
                // decide who is notified.
                for (StateListener listener : listeners) {
                    // Entries that are not ViewStateListener instances are skipped and receive
                    // nothing for this state.
                    if (listener instanceof ViewStateListener) {
                        ViewStateListener viewListener = (ViewStateListener) listener;
                        // A null state throws NullPointerException here when the task runs, not in
                        // dispatchState.
                        switch (state) {
                            case CREATED:
                                viewListener.onCreated(getContext(), time);
                                break;
                            case ATTACHED:
                                viewListener.onAttached(getContext(), time);
                                break;
                            case FOCUSED:
                                viewListener.onFocused(getContext(), time);
                                break;
                            case VISIBLED:
                                viewListener.onVisible(getContext(), time);
                                break;
                            case INVISIBLED:
                                viewListener.onInvisible(getContext(), time);
                                break;
                            case DETACHED:
                                viewListener.onDetached(getContext(), time);
                                break;
                            case END:
                                viewListener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    public ViewStateDispatcher(String componentName, String componentId) {
        this.context = new ViewContext(componentName, componentId);
    }
}
