/*
 * Records a remote user id and, when accepted with a PLVLinkMicEventHandler, reports that user's
 * screen stream opened by calling onRemoteStreamOpen with the LinkMicListener screen stream
 * constant.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class ScreenStreamOpenedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public ScreenStreamOpenedEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        // Stored without checks, so a null user id reaches onRemoteStreamOpen as null.
        this.userId = userId;
    }

    /**
     * Opens with second argument 2. ScreenStreamClosedEvent closes with the same value, and
     * MainStreamOpenedEvent opens with 1.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onRemoteStreamOpen(this.userId, LinkMicListener.STREAM_SCREEN);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
