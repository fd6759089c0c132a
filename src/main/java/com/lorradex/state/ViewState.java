/*
 * View lifecycle stages matching ViewStateListener's callbacks, VISIBLED pairing with onVisible.
 */
package com.lorradex.state;

public enum ViewState {
    CREATED,
    ATTACHED,
    FOCUSED,
    VISIBLED,
    INVISIBLED,
    DETACHED,
    END
}
