package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class MainStreamClosedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public MainStreamClosedEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Closes with second argument 1, pairing with the open in MainStreamOpenedEvent. The pair
        // using 2 is ScreenStreamOpenedEvent and ScreenStreamClosedEvent.
        handler.onRemoteStreamClose(this.userId, LinkMicListener.STREAM_MAIN);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
