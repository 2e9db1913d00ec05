/*
 * Wraps a joined user's id so it can be delivered later to a PLVLinkMicEventHandler through the
 * generic Consumer interface, whose accept casts its argument and calls handle.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class JoinChannelSuccessEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public JoinChannelSuccessEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        // Stored as given, so a null id reaches onJoinChannelSuccess as null.
        this.userId = userId;
    }

    /**
     * Reports join success for the captured user id.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onJoinChannelSuccess(this.userId);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
