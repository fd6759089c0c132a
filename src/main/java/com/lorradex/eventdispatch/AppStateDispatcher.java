/*
 * Records an app lifecycle state and notifies each registered AppStateListener through the
 * callback that matches it: STARTED, FOREGROUNDED, BACKGROUNDED or END. dispatchState sets
 * currentState at once and posts the notification loop to the handler from
 * MainThread.getHandler(), so the callbacks run when that handler executes the task. The
 * constructor builds the AppContext from the component name and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.AppContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.AppStateListener;
import com.lorradex.state.AppState;
import com.lorradex.thread.MainThread;

/**
 * @Description AppStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 74})
public class AppStateDispatcher extends StateDispatcher<AppState, AppContext> {
    public void dispatchState(AppState state, EventTime eventTime) {
        // Assigned before posting, so currentState shows the new state as soon as dispatchState
        // returns, even though no listener has run yet.
        this.currentState = state;
        // A missing time is read from the clock at dispatch, not when the task runs: if the
        // dispatch happens at 1000 ms and the task runs at 1020 ms, listeners still receive 1000.
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    if (listener instanceof AppStateListener) {
                        AppStateListener appListener = (AppStateListener) listener;
                        switch (state) {
                            case STARTED:
                                appListener.onStarted(getContext(), time);
                                break;
                            case FOREGROUNDED:
                                appListener.onForegrounded(getContext(), time);
                                break;
                            case BACKGROUNDED:
                                appListener.onBackgrounded(getContext(), time);
                                break;
                            case END:
                                appListener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    public AppStateDispatcher(String componentName, String componentId) {
        this.context = new AppContext(componentName, componentId);
    }
}
