package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LinkMicListener$1$3 implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public LinkMicListener$1$3(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Sends false as the audio mute flag. $1$6 sends true, and $1$21 sends true when a user
        // joins.
        handler.onUserMuteAudio(this.userId, false);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
