/*
 * Records a page state and notifies each registered PageStateListener through the matching
 * callback for CREATED, STARTED, SHOWED, VISIBLED, INVISIBLED, CLICKED and END. dispatchState
 * stores the state immediately and posts the notification loop to the handler returned by
 * MainThread.getHandler(), with a time fixed when dispatchState is called. The constructor builds
 * the PageContext from the component name and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.PageContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.PageStateListener;
import com.lorradex.state.PageState;
import com.lorradex.thread.MainThread;

/**
 * @Description PageStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 27})
public class PageStateDispatcher extends StateDispatcher<PageState, PageContext> {
    public void dispatchState(PageState state, EventTime eventTime) {
        this.currentState = state;
        // Reading the clock here rather than in run() keeps the stamp at dispatch time. An
        // EventTime supplied by the caller is passed on as given.
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    // Only PageStateListener instances are called; other listeners in the shared
                    // collection are ignored.
                    if (listener instanceof PageStateListener) {
                        PageStateListener pageListener = (PageStateListener) listener;
                        switch (state) {
                            case CREATED:
                                // getContext() is evaluated for each call when the task runs, so
                                // each listener gets whatever it returns at that moment.
                                pageListener.onCreated(getContext(), time);
                                break;
                            case STARTED:
                                pageListener.onStarted(getContext(), time);
                                break;
                            case SHOWED:
                                pageListener.onShowed(getContext(), time);
                                break;
                            case VISIBLED:
                                pageListener.onVisible(getContext(), time);
                                break;
                            case INVISIBLED:
                                pageListener.onInvisible(getContext(), time);
                                break;
                            case CLICKED:
                                pageListener.onClicked(getContext(), time);
                                break;
                            case END:
                                pageListener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    public PageStateDispatcher(String componentName, String componentId) {
        this.context = new PageContext(componentName, componentId);
    }
}
