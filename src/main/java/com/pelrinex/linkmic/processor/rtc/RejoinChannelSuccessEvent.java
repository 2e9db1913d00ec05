/*
 * Captures a channel id and a user id and hands both to onRejoinChannelSuccess when accept is
 * called with a PLVLinkMicEventHandler.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class RejoinChannelSuccessEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String channelId;
    public final String userId;

    public RejoinChannelSuccessEvent(LinkMicListener linkMicListener, String channelId, String userId) {
        this.listener = linkMicListener;
        this.channelId = channelId;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Argument order is channel id first, then user id, matching the constructor order after
        // the listener.
        handler.onRejoinChannelSuccess(this.channelId, this.userId);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
