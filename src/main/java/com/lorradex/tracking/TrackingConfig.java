/*
 * Common JSON params that StatsBase adds to every payload, winning over event params with the same
 * key.
 */
package com.lorradex.tracking;

import org.json.JSONObject;

/**
 * The common parameters that go into every entry's payload.
 */
public class TrackingConfig {
    private final JSONObject commonParams;

    public TrackingConfig(JSONObject commonParams) {
        this.commonParams = commonParams;
    }

    public JSONObject getCommonParams() {
        return commonParams;
    }
}
