package com.pelrinex.livescenes.streamer.listener;

/**
 * Told when the streamer's channel goes live or stops.
 */
public interface IPLVStreamerOnLiveStatusChangeListener {
    void onLiveStatusChange(boolean isLive);
}
