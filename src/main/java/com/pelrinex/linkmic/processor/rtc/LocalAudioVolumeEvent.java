/*
 * Carries one local audio volume reading and, once accepted by a PLVLinkMicEventHandler, passes it
 * unchanged to onLocalAudioVolumeIndication.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class LocalAudioVolumeEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final PLVLinkMicEventHandler.PLVAudioVolumeInfo volumeInfo;

    public LocalAudioVolumeEvent(LinkMicListener linkMicListener, PLVLinkMicEventHandler.PLVAudioVolumeInfo volumeInfo) {
        this.listener = linkMicListener;
        this.volumeInfo = volumeInfo;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        // The same volumeInfo object is handed to every handler this event is accepted with.
        handler.onLocalAudioVolumeIndication(this.volumeInfo);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
