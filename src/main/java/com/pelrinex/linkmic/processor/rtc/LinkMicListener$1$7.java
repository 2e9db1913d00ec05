package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LinkMicListener$1$7 implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final PLVLinkMicEventHandler.PLVAudioVolumeInfo volumeInfo;

    public LinkMicListener$1$7(LinkMicListener linkMicListener, PLVLinkMicEventHandler.PLVAudioVolumeInfo pLVAudioVolumeInfo) {
        this.listener = linkMicListener;
        this.volumeInfo = pLVAudioVolumeInfo;
    }

    /**
     * The volume info is built before this consumer and stored by reference, so every handler
     * receives the same instance.
     */
    public void handle(PLVLinkMicEventHandler handler) {
        handler.onLocalAudioVolumeIndication(this.volumeInfo);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
