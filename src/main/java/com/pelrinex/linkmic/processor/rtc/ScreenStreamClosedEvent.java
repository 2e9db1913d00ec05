/*
 * Records a remote user id and, when accepted with a PLVLinkMicEventHandler, reports that user's
 * screen stream closed by calling onRemoteStreamClose with the LinkMicListener screen stream
 * constant.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class ScreenStreamClosedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public ScreenStreamClosedEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    /**
     * Closes with second argument 2, matching the open in ScreenStreamOpenedEvent.
     * MainStreamClosedEvent closes with 1 instead.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onRemoteStreamClose(this.userId, LinkMicListener.STREAM_SCREEN);
    }

    @Override
    public void accept(Object obj) {
        // Nothing here stops a close from being delivered without an earlier open for the same
        // user.
        handle((PLVLinkMicEventHandler) obj);
    }
}
