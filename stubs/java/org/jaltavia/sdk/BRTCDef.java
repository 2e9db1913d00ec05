// Stand-in for the RTC SDK's definitions (the SDK's own class is not in the tree; its native engine
// cannot be had): the room entry values, render and quality parameters and the enumerations the
// room code names, written from its callers.
package org.jaltavia.sdk;

public class BRTCDef {

    public enum BRTCLogLevel {
        BRTCLogLevelVerbose,
        BRTCLogLevelDebug,
        BRTCLogLevelInfo,
        BRTCLogLevelWarn,
        BRTCLogLevelError,
        BRTCLogLevelNone,
    }

    public enum BRTCVideoRotation {
        BRTCVideoRotation_0,
        BRTCVideoRotation_90,
        BRTCVideoRotation_180,
        BRTCVideoRotation_270,
    }

    public enum BRTCVideoStreamType {
        BRTCVideoStreamTypeBig,
        BRTCVideoStreamTypeSmall,
        BRTCVideoStreamTypeSub,
    }

    public enum BRTCVideoFillMode {
        BRTCVideoFillMode_Fill,
        BRTCVideoFillMode_Fit,
    }

    public enum BRTCVideoMirrorType {
        BRTCVideoMirrorType_Auto,
        BRTCVideoMirrorType_Enable,
        BRTCVideoMirrorType_Disable,
    }

    public enum BRTCVideoQosPreference {
        BRTCVideoQosPreferenceSmooth,
        BRTCVideoQosPreferenceClear,
    }

    /** The kind of room; the room server's room_type is its ordinal. */
    public enum BRTCRoomType {
        NORMAL,
    }

    public enum BRTCRoleType {
        BRTCRoleAnchor,
        BRTCRoleAudience,
    }

    /** Who enters which room: the application, the room, the user, the user's signature and role. */
    public static class BRTCParams {
        public String appId;
        public String roomId;
        public String userId;
        public String sign;
        public BRTCRoleType role = BRTCRoleType.BRTCRoleAnchor;

        public BRTCParams(String appId, String roomId, String userId, String sign) {
            this.appId = appId;
            this.roomId = roomId;
            this.userId = userId;
            this.sign = sign;
        }

        public BRTCParams(String appId, String roomId, String userId, String sign, BRTCRoleType role) {
            this(appId, roomId, userId, sign);
            this.role = role;
        }

        /** 0 when every value is given, else the code of the first missing one. */
        public int isValid() {
            if (appId == null || appId.isEmpty()) return -3317;
            if (roomId == null || roomId.isEmpty()) return -3318;
            if (userId == null || userId.isEmpty()) return -3319;
            if (sign == null || sign.isEmpty()) return -3320;
            return 0;
        }
    }

    public static class BRTCNetworkQosParam {
        public BRTCVideoQosPreference preference = BRTCVideoQosPreference.BRTCVideoQosPreferenceClear;

        public BRTCVideoQosPreference getPreference() {
            return preference;
        }
    }

    public static class BRTCRenderParams {
        public BRTCVideoRotation rotation = BRTCVideoRotation.BRTCVideoRotation_0;
        public BRTCVideoFillMode fillMode = BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        public BRTCVideoMirrorType mirrorType = BRTCVideoMirrorType.BRTCVideoMirrorType_Auto;
    }

    /** Where the sound is played: the phone's speaker or its earpiece. */
    public enum BRTCAudioRoute {
        BRTCAudioRouteSpeakerphone,
        BRTCAudioRouteEarpiece,
    }

    /** Raw audio: PCM bytes with their sample rate, channel count and time. */
    public static class BRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    /** One user's voice volume (0-100). */
    public static class BRTCVolumeInfo {
        public String userId;
        public int volume;

        public BRTCVolumeInfo(String userId, int volume) {
            this.userId = userId;
            this.volume = volume;
        }
    }

    public enum BRTCAudioQuality {
        BRTCAudioQualitySpeech,
        BRTCAudioQualityDefault,
        BRTCAudioQualityMusic,
    }

    public enum BRTCGSensorMode {
        BRTCGSensorMode_Disable,
        BRTCGSensorMode_UIAutoLayout,
        BRTCGSensorMode_UIFixLayout,
    }

    public enum BRTCSystemVolumeType {
        BRTCSystemVolumeTypeAuto,
        BRTCSystemVolumeTypeMedia,
        BRTCSystemVolumeTypeVOIP,
    }

    /** Encoder settings of a published stream. */
    public static class BRTCVideoEncParam {
    }

    /** Settings of a screen share. */
    public static class BRTCScreenShareParams {
    }
}
