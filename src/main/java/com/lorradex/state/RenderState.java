/*
 * Render lifecycle stages, one per RenderStateListener callback, in the same order.
 */
package com.lorradex.state;

public enum RenderState {
    CREATED,
    STARTED,
    LOADED,
    RENDER_STARTED,
    RENDERED,
    SHOWED,
    CLICKED,
    END
}
