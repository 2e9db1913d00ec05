/*
 * Captures a remote stream key and first-frame info when built. When accepted with a
 * PLVLinkMicEventHandler, it forwards the stream's user id and the frame's width and height to
 * onFirstRemoteVideoDecoded.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.VideoFrameInfo;

class FirstRemoteVideoDecodedEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final RemoteStreamKey streamKey;
    public final VideoFrameInfo frameInfo;

    public FirstRemoteVideoDecodedEvent(LinkMicListener linkMicListener, RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
        this.listener = linkMicListener;
        this.streamKey = remoteStreamKey;
        this.frameInfo = videoFrameInfo;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // User id and dimensions are read at delivery, not at construction, so streamKey and
        // frameInfo must be non-null by then or this throws NullPointerException.
        handler.onFirstRemoteVideoDecoded(this.streamKey.getUserId(), this.frameInfo.getWidth(), this.frameInfo.getHeight());
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
