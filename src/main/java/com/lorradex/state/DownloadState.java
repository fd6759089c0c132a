/*
 * Download lifecycle stages, each matching one DownloadStateListener callback, from CREATED to
 * END.
 */
package com.lorradex.state;

public enum DownloadState {
    CREATED,
    STARTED,
    MARKET_OPENED,
    MARKET_CLOSED,
    DOWNLOAD_STARTED,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED,
    DOWNLOAD_CANCELED,
    DOWNLOAD_FINISHED,
    END
}
