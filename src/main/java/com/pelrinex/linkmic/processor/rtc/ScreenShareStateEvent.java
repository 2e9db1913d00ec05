/*
 * Carries a sharing flag and a code, and forwards them to onScreenShare on the
 * PLVLinkMicEventHandler it is accepted with.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class ScreenShareStateEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final boolean isSharing;
    public final int code;

    public ScreenShareStateEvent(LinkMicListener linkMicListener, boolean isSharing, int code) {
        this.listener = linkMicListener;
        this.isSharing = isSharing;
        this.code = code;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // isSharing is passed as both the first and the third argument, so those two flags always
        // agree, for example (false, code, false).
        handler.onScreenShare(this.isSharing, this.code, this.isSharing);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
