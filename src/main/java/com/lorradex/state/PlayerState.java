/*
 * Player lifecycle stages, one per PlayerStateListener callback, from CREATED to END.
 */
package com.lorradex.state;

public enum PlayerState {
    CREATED,
    INITIALIZED,
    STARTED,
    PREPARED,
    PLAYED,
    BUFFERED,
    PAUSED,
    STOPPED,
    COMPLETED,
    END
}
