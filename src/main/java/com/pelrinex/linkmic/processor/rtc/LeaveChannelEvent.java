/*
 * Carries no payload; accept casts the consumer argument to PLVLinkMicEventHandler and handle
 * invokes onLeaveChannel on it.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LeaveChannelEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;

    public LeaveChannelEvent(LinkMicListener linkMicListener) {
        this.listener = linkMicListener;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        handler.onLeaveChannel();
    }

    @Override
    public void accept(Object obj) {
        // Each call to accept triggers onLeaveChannel again, with nothing here guarding against
        // repeated delivery.
        handle((PLVLinkMicEventHandler) obj);
    }
}
