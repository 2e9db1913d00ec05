package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LinkMicListener$1$12 implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public LinkMicListener$1$12(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    /**
     * Reports join success for the captured user id. $1$17 makes the identical call, so handlers
     * cannot tell the two paths apart.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onJoinChannelSuccess(this.userId);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
