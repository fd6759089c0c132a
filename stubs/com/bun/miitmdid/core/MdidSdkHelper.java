package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA SDK's MdidSdkHelper: answers as a device that doesn't support it.
 */
public class MdidSdkHelper {
    /**
     * Always gives -1 and never calls the listener, whereas the MSA SDK reports the device's
     * identifiers through it.
     */
    public static int InitSdk(int flag, Context context, IIdentifierListener listener) {
        return -1; // not supported here
    }
}
