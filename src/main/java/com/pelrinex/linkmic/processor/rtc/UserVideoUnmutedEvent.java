package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class UserVideoUnmutedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public UserVideoUnmutedEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Sends false as the video mute flag for the captured user. UserVideoMutedEvent sends true
        // for the same callback.
        handler.onUserMuteVideo(this.userId, false);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
