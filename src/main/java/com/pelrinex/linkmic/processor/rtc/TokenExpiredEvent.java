/*
 * Carries no data; when accept is called with a PLVLinkMicEventHandler, it casts the argument and
 * calls onTokenExpired.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class TokenExpiredEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;

    public TokenExpiredEvent(LinkMicListener linkMicListener) {
        this.listener = linkMicListener;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        handler.onTokenExpired();
    }

    @Override
    public void accept(Object obj) {
        // Any other argument type makes the cast throw ClassCastException.
        handle((PLVLinkMicEventHandler) obj);
    }
}
