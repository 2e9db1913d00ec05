/*
 * Announces a newly joined remote user to a PLVLinkMicEventHandler, then marks that user's audio
 * and video as muted, using the uid from the captured UserInfo.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.ss.bytertc.engine.UserInfo;

class UserJoinedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final UserInfo userInfo;

    public UserJoinedEvent(LinkMicListener linkMicListener, UserInfo userInfo) {
        this.listener = linkMicListener;
        this.userInfo = userInfo;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        handler.onUserJoined(this.userInfo.getUid());
        // Runs after onUserJoined, so the handler learns of the user before getting its initial
        // mute state of true for audio and video.
        handler.onUserMuteAudio(this.userInfo.getUid(), true);
        handler.onUserMuteVideo(this.userInfo.getUid(), true);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
