/*
 * Pairs a video QoS preference with a stream type and exposes both to native code as integers:
 * prefIndex 1 or 2 for the preference, and nativeIndex 0 to 2 for the stream.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreNetworkQosParam {

    public enum BRTCCoreVideoQosPreference {
        SMOOTH(0x01),     // (默认)弱网下保流畅
        CLEAR(0x02),     // 弱网下保清晰
        ;

        public int prefIndex;
        BRTCCoreVideoQosPreference(int indexValue) {
            prefIndex = indexValue;
        }

        public int getPrefIndex() {
            return prefIndex;
        }
    }

    public BRTCCoreVideoQosPreference qosPreference;
    public BRTCCoreVideoStreamType streamType;


    public BRTCCoreNetworkQosParam(BRTCCoreVideoQosPreference qosPreference, BRTCCoreVideoStreamType streamType) {
        // The arguments overwrite these values unconditionally, so they do not act as fallbacks,
        // and a null argument leaves the field null.
        this.qosPreference = BRTCCoreVideoQosPreference.SMOOTH;
        this.streamType = BRTCCoreVideoStreamType.BIG;

        this.qosPreference = qosPreference;
        this.streamType = streamType;
    }

    @CalledByNative
    public int getQosPreferenceIndex() {
        return this.qosPreference.getPrefIndex();
    }

    @CalledByNative
    public int getStreamTypeIndex() {
        return this.streamType.getNativeIndex();
    }
}
