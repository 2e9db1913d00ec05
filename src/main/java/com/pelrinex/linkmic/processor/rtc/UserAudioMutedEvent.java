package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class UserAudioMutedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final String userId;

    public UserAudioMutedEvent(LinkMicListener linkMicListener, String userId) {
        this.listener = linkMicListener;
        this.userId = userId;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // Sends true as the audio mute flag. UserAudioUnmutedEvent sends false for the same
        // callback and user id.
        handler.onUserMuteAudio(this.userId, true);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
