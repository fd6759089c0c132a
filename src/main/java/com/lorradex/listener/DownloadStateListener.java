/*
 * Callbacks for a download component's lifecycle: creation and start, a market being opened and
 * closed, then the download starting, pausing, failing, being canceled or finishing, and the end.
 * Each receives the download context and the time, and each corresponds to one DownloadState
 * constant.
 */
package com.lorradex.listener;

import com.lorradex.context.DownloadContext;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateListener;

public interface DownloadStateListener extends StateListener {
    void onCreated(DownloadContext context, EventTime time);

    void onStarted(DownloadContext context, EventTime time);

    void onMarketOpened(DownloadContext context, EventTime time);

    void onMarketClosed(DownloadContext context, EventTime time);

    void onDownloadStarted(DownloadContext context, EventTime time);

    void onDownloadPaused(DownloadContext context, EventTime time);

    void onDownloadFailed(DownloadContext context, EventTime time);

    void onDownloadCanceled(DownloadContext context, EventTime time);

    void onDownloadFinished(DownloadContext context, EventTime time);

    void onEnd(DownloadContext context, EventTime time);
}
