package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class UserAudioUnmutedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public UserAudioUnmutedEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Sends false as the audio mute flag. UserAudioMutedEvent sends true, and UserJoinedEvent
        // sends true when a user joins.
        handler.onUserMuteAudio(this.userId, false);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
