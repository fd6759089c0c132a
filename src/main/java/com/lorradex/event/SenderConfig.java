/*
 * Holds the collector URL that StatsBase posts every entry to.
 */
package com.lorradex.event;

/**
 * Where entries are sent: the collector's URL.
 */
public class SenderConfig {
    private final String url;

    public SenderConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
