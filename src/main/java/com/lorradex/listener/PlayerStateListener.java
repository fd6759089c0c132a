/*
 * Callbacks for a player's lifecycle: created, initialized, started, prepared, played, buffered,
 * paused, stopped, completed and ended. Each receives the player context and a time, and each
 * method has a same-named PlayerState constant, from CREATED to END.
 */
package com.lorradex.listener;

import com.lorradex.context.PlayerContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface PlayerStateListener extends StateListener {
    void onCreated(PlayerContext context, EventTime time);

    void onInitialized(PlayerContext context, EventTime time);

    void onStarted(PlayerContext context, EventTime time);

    void onPrepared(PlayerContext context, EventTime time);

    void onPlayed(PlayerContext context, EventTime time);

    void onBuffered(PlayerContext context, EventTime time);

    void onPaused(PlayerContext context, EventTime time);

    void onStopped(PlayerContext context, EventTime time);

    void onCompleted(PlayerContext context, EventTime time);

    void onEnd(PlayerContext context, EventTime time);
}
