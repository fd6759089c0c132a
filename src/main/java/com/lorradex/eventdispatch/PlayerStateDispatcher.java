/*
 * Records a media player state and forwards it to each registered PlayerStateListener, choosing
 * one callback per listed PlayerState, from CREATED and INITIALIZED through PREPARED, PLAYED,
 * BUFFERED, PAUSED, STOPPED and COMPLETED to END. dispatchState updates currentState synchronously
 * and posts a single task to the handler from MainThread.getHandler(); that task makes all the
 * listener calls. The constructor builds the PlayerContext from the component name and id.
 */
package com.lorradex.eventdispatch;

import com.lorradex.annotation.ComponentInfo;
import com.lorradex.context.PlayerContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.core.StateListener;
import com.lorradex.listener.PlayerStateListener;
import com.lorradex.state.PlayerState;
import com.lorradex.thread.MainThread;

/**
 * @Description PlayerStateListener 事件分发器
 */
@ComponentInfo(value = {0, 1, 341, 52})
public class PlayerStateDispatcher extends StateDispatcher<PlayerState, PlayerContext> {
    public void dispatchState(PlayerState state, EventTime eventTime) {
        // Because this assignment comes before the post, two quick calls with PAUSED and then
        // PLAYED leave currentState at PLAYED while both tasks may still be pending.
        this.currentState = state;
        // A null eventTime becomes the current clock reading, so listeners see when the state was
        // dispatched, not when they are called.
        final EventTime time = eventTime == null ? new EventTime(System.currentTimeMillis()) : eventTime;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    if (listener instanceof PlayerStateListener) {
                        PlayerStateListener playerListener = (PlayerStateListener) listener;
                        // A null state makes this switch throw NullPointerException when the task
                        // runs. A PlayerState with no case here is dropped silently.
                        switch (state) {
                            case CREATED:
                                playerListener.onCreated(getContext(), time);
                                break;
                            case INITIALIZED:
                                playerListener.onInitialized(getContext(), time);
                                break;
                            case STARTED:
                                playerListener.onStarted(getContext(), time);
                                break;
                            case PREPARED:
                                playerListener.onPrepared(getContext(), time);
                                break;
                            case PLAYED:
                                playerListener.onPlayed(getContext(), time);
                                break;
                            case BUFFERED:
                                playerListener.onBuffered(getContext(), time);
                                break;
                            case PAUSED:
                                playerListener.onPaused(getContext(), time);
                                break;
                            case STOPPED:
                                playerListener.onStopped(getContext(), time);
                                break;
                            case COMPLETED:
                                playerListener.onCompleted(getContext(), time);
                                break;
                            case END:
                                playerListener.onEnd(getContext(), time);
                                break;
                        }
                    }
                }
            }
        });

    }

    // Each dispatcher owns one context, created once here.
    public PlayerStateDispatcher(String componentName, String componentId) {
        this.context = new PlayerContext(componentName, componentId);
    }
}
