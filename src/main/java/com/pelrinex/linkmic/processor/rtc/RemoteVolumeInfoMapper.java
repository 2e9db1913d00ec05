/*
 * Converts a remote audio properties record into a PLVAudioVolumeInfo that pairs the stream's user
 * id with a rescaled volume. apply casts its untyped argument and delegates to toVolumeInfo.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;

class RemoteVolumeInfoMapper extends PLVSugarUtil.ReifiedFunction {
    public final LinkMicListener listener;

    public RemoteVolumeInfoMapper(LinkMicListener linkMicListener) {
        this.listener = linkMicListener;
    }

    // scales the linear volume from 0..255 to 0..100
    public PLVLinkMicEventHandler.PLVAudioVolumeInfo toVolumeInfo(RemoteAudioPropertiesInfo remoteAudioPropertiesInfo) {
        // At the range ends, a linear volume of 255 becomes 100 and 0 stays 0. A null record,
        // stream key or properties object throws NullPointerException here.
        return new PLVLinkMicEventHandler.PLVAudioVolumeInfo(remoteAudioPropertiesInfo.streamKey.getUserId(), PLVSugarUtil.scaleToRange(remoteAudioPropertiesInfo.audioPropertiesInfo.linearVolume, 0, 255, 0, 100));
    }

    @Override
    public Object apply(Object obj) {
        return toVolumeInfo((RemoteAudioPropertiesInfo) obj);
    }
}
