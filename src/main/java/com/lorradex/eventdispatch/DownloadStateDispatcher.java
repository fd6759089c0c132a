/*
 * Records a download state and forwards it to each registered DownloadStateListener, mapping every
 * listed DownloadState to its own callback, from CREATED through the market and download steps to
 * END. dispatchState writes currentState synchronously, fixes the event time, and posts one task
 * to the handler from MainThread.getHandler() that walks the listeners. No callback is made before
 * that handler runs the task. The constructor creates the DownloadContext from the component name
 * and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.DownloadContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.DownloadStateListener;
import com.lorradex.state.DownloadState;
import com.lorradex.thread.MainThread;

/**
 * @Description DownloadStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 25})
public class DownloadStateDispatcher extends StateDispatcher<DownloadState, DownloadContext> {
    public void dispatchState(DownloadState state, EventTime eventTime) {
        // Written before the post, so code that reads currentState sees DOWNLOAD_PAUSED, for
        // example, before any listener has heard of it.
        this.currentState = state;
        // When eventTime is null, the stamp is System.currentTimeMillis() taken at this line, so
        // any delay before the task runs does not shift it.
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    // Listeners of other StateListener kinds share the collection and are skipped
                    // here without error.
                    if (listener instanceof DownloadStateListener) {
                        DownloadStateListener downloadListener = (DownloadStateListener) listener;
                        // If a callback throws, the exception leaves run() and the listeners after
                        // it in this pass are not called.
                        switch (state) {
                            case CREATED:
                                downloadListener.onCreated(getContext(), time);
                                break;
                            case STARTED:
                                downloadListener.onStarted(getContext(), time);
                                break;
                            case MARKET_OPENED:
                                downloadListener.onMarketOpened(getContext(), time);
                                break;
                            case MARKET_CLOSED:
                                downloadListener.onMarketClosed(getContext(), time);
                                break;
                            case DOWNLOAD_STARTED:
                                downloadListener.onDownloadStarted(getContext(), time);
                                break;
                            case DOWNLOAD_PAUSED:
                                downloadListener.onDownloadPaused(getContext(), time);
                                break;
                            case DOWNLOAD_FAILED:
                                downloadListener.onDownloadFailed(getContext(), time);
                                break;
                            case DOWNLOAD_CANCELED:
                                downloadListener.onDownloadCanceled(getContext(), time);
                                break;
                            case DOWNLOAD_FINISHED:
                                downloadListener.onDownloadFinished(getContext(), time);
                                break;
                            case END:
                                downloadListener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    public DownloadStateDispatcher(String componentName, String componentId) {
        this.context = new DownloadContext(componentName, componentId);
    }
}
