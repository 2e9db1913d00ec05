package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LinkMicListener$1$16 implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public LinkMicListener$1$16(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    /**
     * Closes with second argument 2, matching the open in $1$15. $1$4 closes with 1 instead.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onRemoteStreamClose(this.userId, 2);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
