/*
 * Bundles the volume readings of remote users into one array and passes that array to
 * onRemoteAudioVolumeIndication on the PLVLinkMicEventHandler it is accepted with.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class RemoteAudioVolumeEvent implements PLVSugarUtil.Consumer {
    public final LinkMicListener listener;
    public final PLVLinkMicEventHandler.PLVAudioVolumeInfo[] volumeInfos;

    public RemoteAudioVolumeEvent(LinkMicListener linkMicListener, PLVLinkMicEventHandler.PLVAudioVolumeInfo[] volumeInfos) {
        this.listener = linkMicListener;
        // The array reference is kept, not copied, so later writes to it by the caller show up in
        // what handlers receive.
        this.volumeInfos = volumeInfos;
    }

    public void handle(PLVLinkMicEventHandler handler) {
        handler.onRemoteAudioVolumeIndication(this.volumeInfos);
    }

    @Override
    public void accept(Object obj) {
        handle((PLVLinkMicEventHandler) obj);
    }
}
