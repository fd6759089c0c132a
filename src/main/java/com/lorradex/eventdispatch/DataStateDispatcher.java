/*
 * Records a data-loading state and notifies each registered DataStateListener through the matching
 * callback: STARTED, REQED, RECEIVED or LOADED. The state is stored synchronously, while the loop
 * over listeners is posted to the handler from MainThread.getHandler() and runs when that handler
 * executes it, using a timestamp fixed at dispatch. The constructor builds the DataContext from
 * the component name and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.DataContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.DataStateListener;
import com.lorradex.state.DataState;
import com.lorradex.thread.MainThread;

/**
 * @Description DataStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 18})
public class DataStateDispatcher extends StateDispatcher<DataState, DataContext> {
    public void dispatchState(DataState state, EventTime eventTime) {
        this.currentState = state;
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The listeners collection is read when the task runs, not when dispatchState is
                // called, so any change made in between decides who is notified.
                for (StateListener listener : listeners) {
                    if (listener instanceof DataStateListener) {
                        DataStateListener dataListener = (DataStateListener) listener;
                        // A null state throws NullPointerException here, inside the posted task
                        // rather than in dispatchState. A DataState without a case reaches no
                        // callback.
                        switch (state) {
                            case STARTED:
                                dataListener.onStarted(getContext(), time);
                                break;
                            case REQED:
                                dataListener.onRequested(getContext(), time);
                                break;
                            case RECEIVED:
                                dataListener.onReceived(getContext(), time);
                                break;
                            case LOADED:
                                dataListener.onLoaded(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    public DataStateDispatcher(String componentName, String componentId) {
        this.context = new DataContext(componentName, componentId);
    }
}
