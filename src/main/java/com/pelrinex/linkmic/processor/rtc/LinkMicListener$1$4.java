package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LinkMicListener$1$4 implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public LinkMicListener$1$4(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Closes with second argument 1, pairing with the open in $1$23. The pair using 2 is $1$15
        // and $1$16.
        handler.onRemoteStreamClose(this.userId, 1);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
