/*
 * Holds upstream network quality stats from the RTC engine. On delivery it converts them through
 * LinkMicListener.toNetworkStatus and passes the result to onUpstreamNetworkStatus.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

class UpstreamNetworkStatusEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final IRTCEngineEventHandler.NetworkQualityStats stats;

    public UpstreamNetworkStatusEvent(LinkMicListener linkMicListener, IRTCEngineEventHandler.NetworkQualityStats networkQualityStats) {
        this.listener = linkMicListener;
        this.stats = networkQualityStats;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Conversion runs on each handle call, not at construction, so the stats object is read
        // when the event is delivered and again for every further handler.
        handler.onUpstreamNetworkStatus(LinkMicListener.toNetworkStatus(this.listener, this.stats));
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
