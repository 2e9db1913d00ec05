package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LinkMicListener$1$15 implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public LinkMicListener$1$15(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    /**
     * Opens with second argument 2. $1$16 closes with the same value, and $1$23 opens with 1.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onRemoteStreamOpen(this.userId, 2);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
