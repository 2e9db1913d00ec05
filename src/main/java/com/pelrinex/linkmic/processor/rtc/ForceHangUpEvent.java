/*
 * Carries no data besides the listener reference; when accepted with a PLVLinkMicEventHandler it
 * triggers onForceHangUp on that handler.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class ForceHangUpEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;

    public ForceHangUpEvent(LinkMicListener linkMicListener) {
        this.listener = linkMicListener;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        handler.onForceHangUp();
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not a PLVLinkMicEventHandler makes this cast throw
        // ClassCastException.
        handle((PLVLinkMicEventHandler) obj);
    }
}
