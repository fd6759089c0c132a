/*
 * Stages of the app lifecycle, matching AppStateListener's callbacks one for one.
 */
package com.lorradex.state;

public enum AppState {
    STARTED,
    FOREGROUNDED,
    BACKGROUNDED,
    END
}
