package com.huawei.hms.ads.identifier;

import android.content.Context;

/**
 * Stand-in for HMS's AdvertisingIdClient: answers as a device without HMS.
 */
public class AdvertisingIdClient {
    /**
     * Always throws, whereas HMS asks the device's HMS service for the advertising ID.
     */
    public static Info getAdvertisingIdInfo(Context context) throws java.io.IOException {
        throw new java.io.IOException("HMS not available");
    }

    public static class Info {
        public String getId() {
            return "";
        }
    }
}
