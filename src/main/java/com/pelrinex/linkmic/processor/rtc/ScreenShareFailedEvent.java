/*
 * Reports a screen share failure by calling onScreenShare with a fixed code and both boolean flags
 * set to true; it carries no state besides the listener.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class ScreenShareFailedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;

    public ScreenShareFailedEvent(LinkMicListener linkMicListener) {
        this.listener = linkMicListener;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        handler.onScreenShare(true, 1060500, true);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
