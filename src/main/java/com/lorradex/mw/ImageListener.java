/*
 * Image load callbacks: a start signal, then success or failure naming the component and src.
 */
package com.lorradex.mw;

import com.lorradex.os.BaseComponent;

/**
 * Hears how an image component's load goes.
 */
public interface ImageListener {
    void onLoadStart();

    void onLoadSuccess(BaseComponent component, String src);

    void onLoadFailed(BaseComponent component, String src);
}
