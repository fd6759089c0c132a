/*
 * Page lifecycle stages; VISIBLED and INVISIBLED pair with onVisible and onInvisible.
 */
package com.lorradex.state;

public enum PageState {
    CREATED,
    STARTED,
    SHOWED,
    VISIBLED,
    INVISIBLED,
    CLICKED,
    END
}
