package com.tencent.avlab.sdk;

/**
 * Integer and string constants shared with the native layer. The values must match the native side
 * exactly, so never renumber or re-spell them.
 */
public final class XcastDefine {
    /**
     * Levels start at 2 and rise as output gets more detailed, so ERROR is the least verbose and
     * VERBOSE the most.
     */
    public static final class XcastLogLevel {
        public static final int ERROR = 2;
        public static final int WARN = 3;
        public static final int INFO = 4;
        public static final int DEBUG = 5;
        public static final int VERBOSE = 6;
    }

    public static final class XcastAuthType {
        public static final int NONE = 0;
        public static final int MANUAL = 1;
        public static final int AUTO = 2;
    }

    /**
     * Severity of an "event.system" event, ordered from NORMAL (1) to FATAL (4).
     */
    public static final class XcastSystemEvent {
        public static final int NORMAL = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 3;
        public static final int FATAL = 4;
    }

    /**
     * Channel, stream and device events each number their kinds from 1, so ADDED is 1 in each of
     * them. Read a code together with the event it came from, never on its own.
     */
    public static final class XcastChannelEvent {
        /* When channel's info changed, an event will be triggered. */
        public static final int ADDED = 1;
        public static final int UPDATED = 2;
        public static final int REMOVED = 3;
        /* customized event */
        public static final int CUSTOM = 4;
    }

    public static final class XcastChannelState {
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;
    }

    /**
     * MEDIA (5) and CUSTOM (6) come after the add, update and remove kinds. Here CUSTOM is not 4
     * as it is for channels.
     */
    public static final class XcastStreamEvent {
        public static final int ADDED = 1;
        public static final int UPDATED = 2;
        public static final int REMOVED = 3;
        public static final int INPUT_CHANGED = 4;
        /* trigger when connector is available */
        public static final int MEDIA = 5;
        /* customized event */
        public static final int CUSTOM = 6;
    }

    public static final class XcastStreamState {
        public static final int STOPPED = 1;
        public static final int RUNNING = 2;
    }

    public static final class XcastStreamType {
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
        public static final int DATA = 3;
    }

    public static final class XcastStreamDirection {
        public static final int OUT = 1;
        public static final int IN = 2;
    }

    /**
     * UNKNOWN is 0, so a frame type that was never set reads as unknown.
     */
    public static final class XcastMediaFrameType {
        public static final int UNKNOWN = 0;
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
        public static final int LAYER = 3;
    }

    /**
     * NONE is -1 so that 0 remains a real format (U8). Each planar format is its packed form plus
     * 6, for example S16 (1) becomes S16P (7). MAX (12) is the count of formats, not a format
     * itself.
     */
    public static final class XcastAudioFormat {
        public static final int NONE = -1;
        public static final int U8   = 0;
        public static final int S16  = 1;           ///< signed 16 bits
        public static final int S32  = 2;           ///< signed 32 bits
        public static final int S64  = 3;           ///< signed 64 bits
        public static final int F32  = 4;           ///< float
        public static final int F64  = 5;           ///< double
        public static final int U8P  = 6;           ///< unsigned 8 bits, planar
        public static final int S16P = 7;           ///< signed 16 bits, planar
        public static final int S32P = 8;           ///< signed 32 bits, planar
        public static final int S64P = 9;           ///< signed 64 bits, planar
        public static final int F32P = 10;          ///< float, planar
        public static final int F64P = 11;          ///< double, planar
        public static final int MAX  = 12;
    }

    /**
     * NONE is -1 and real formats run from 0 to 27, with MAX (28) as the count. The ...F values
     * sit outside that range.
     */
    public static final class XcastVideoFormat {
        /// Fixed points order.
        public static final int NONE        = -1;   ///< Unknown or unspecified
        public static final int ARGB32      = 0;    ///< <b>32-bit ARGB:</b> ordered in memory as A, R, G, B byte.
        public static final int BGRA32      = 1;    ///< <b>32-bit BGRA:</b> ordered in memory as B, G, R, and then A byte.
        public static final int ABGR32      = 2;    ///< <b>32-bit ABGR:</b> ordered in memory as A, B, G, and then R byte.
        public static final int RGBA32      = 3;    ///< <b>32-bit RGBA:</b> ordered in memory as R, G, B, and then A byte.
        public static final int RGB24       = 4;    ///< <b>24-bit RGB:</b> ordered in memory as R, G, and then B byte.
        public static final int BGR24       = 5;    ///< <b>24-bit BGR:</b> ordered in memory as B, G, and then R byte.
        /// 8-bit Y sample array followed by 8-bit Cb/Cr sample arrays
        public static final int I420        = 6;    ///< <b>YUV 4:2:0:</b> full scale (JPEG), Y plane followed by U and V planes at half vertical and horizontal resolution.
        public static final int I422        = 7;    ///< <b>YUV 4:2:2:</b> full scale (JPEG), Y plane followed by U and V planes at half horizontal resolution.
        public static final int I444        = 8;    ///< <b>YUV 4:4:4:</b> full scale (JPEG), Y plane followed by U and V planes at full horizontal resolution.
        /// 8-bit Y sample array followed by an 8-bit packed CbCr sample array
        public static final int NV12        = 9;    ///< <b>YUV 4:2:0:</b> full scale (JPEG),  Y plane followed by packed UV plane at half vertical and horizontal resolution.
        public static final int NV21        = 10;   ///< <b>YUV 4:2:0:</b> full scale (JPEG),  Y plane followed by packed VU plane at half vertical and horizontal resolution.
        public static final int NV16        = 11;
        public static final int NV61        = 12;
        /// 8-bit Y sample array followed by an 8-bit Cr sample array, and then an 8-bit Cb sample array
        public static final int YV12        = 13;   ///< YVU 4:2:0 - full scale, Y plane is followed by V and U planes at half vertical and horizontal resolution.
        public static final int YV16        = 14;   ///< YVU 4:2:2 - full scale, Y plane is followed by V and U planes at half horizontal resolution.
        public static final int YV24        = 15;   ///< YVU 4:4:4 - full scale, Y plane is followed by V and U planes at full resolution.
        /// 8-bit packed Y sample array(Y U Y V)
        public static final int YUYV        = 16;   ///< YUV 4:2:2 - full scale, packed.
        /// 8-bit packed Cb Cr sample array(Y V Y U)
        public static final int YVYU        = 17;
        /// 8-bit packed Cb Cr sample array(U Y V Y)
        public static final int UYVY        = 18;
        /// 8-bit packed Cr Cb sample array(V Y U Y)
        public static final int VYUY        = 19;
        public static final int AYUV        = 20;   ///< Packed A, Y, U, V
        /// Packed planes
        public static final int Y8          = 21;   ///< 8-bit Intensity
        public static final int YA8         = 22;   ///< 8-bit Intensity, 8-bit Alpha
        public static final int RGB30       = 23;   ///< 30-bit RGB, ordered in memory as R, G, and then B byte.
        public static final int BGR30       = 24;   ///< 30-bit BGR, ordered in memory as B, G, and then R byte.
        public static final int I010        = 25;   ///< 10-bit YUV 4:2:0, full scale (JPEG), Y plane followed by U and V planes at half vertical and horizontal resolution.
        public static final int I210        = 26;   ///< 10-bit YUV 4:2:2, full scale (JPEG), Y plane followed by U and V planes at half horizontal resolution.
        public static final int I410        = 27;   ///< 10-bit YUV 4:4:4, full scale (JPEG), Y plane followed by U and V planes at full horizontal resolution.

        /**
         * MAX is one past the last base format. Use it for range checks, never as a format.
         */
        public static final int MAX         = 28;

        /// Base format with flag 0x8000 set
        public static final int I420F = 32774;    ///< 8-bit full-scale YUV 4:2:0
        public static final int I422F = 32775;    ///< 8-bit full-scale YUV 4:2:2
        public static final int I444F = 32776;    ///< 8-bit full-scale YUV 4:4:4
        public static final int NV12F = 32777;    ///< Semi-planar format only.
    }

    /**
     * Tells where the frame data lives: in plain memory (0) or in a graphics or compute API
     * handle.
     */
    public static final class XcastMediaDataType {
        public static final int MEMORY = 0;
        public static final int D3D9 = 1;
        public static final int D3D11 = 2;
        public static final int CUDA = 3;
        public static final int GL = 4;
        public static final int GLES = 5;
        public static final int PIXEL_BUFFER = 6;
        public static final int METAL = 7;
    }


    public static final class XcastMediaSource {
        public static final int UNKNOWN = 0;
        public static final int CAMERA = 1;
        public static final int SCREEN_CAPTURE = 2;
    }

    /**
     * Device kinds that appear in device events and in the device.* property keys.
     */
    public static final class XcastDeviceType {
        public static final int UNKNOWN = 0;
        public static final int CAMERA = 1;
        public static final int SCREEN_CAPTURE = 2;
        public static final int VIDEO_RENDERER = 3;
        public static final int AUDIO_CAPTURE = 4;
        public static final int MIC = 5;
        public static final int SPEAKER = 6;
        public static final int MEDIA_PLAYER = 7;
        public static final int MEDIA_RECORDER = 8;
        public static final int VIDEO_MIXER = 9;
        public static final int AUDIO_MIXER = 10;
        public static final int EXTERNAL = 11;
    }

    /**
     * Codes 1 to 3 match the channel and stream add, update and remove kinds. PREVIEW and
     * PREPROCESS come after CUSTOM_EVENT.
     */
    public static final class XcastDeviceEvent {
        public static final int ADDED = 1;
        public static final int UPDATED = 2;
        public static final int REMOVED = 3;
        public static final int MEDIA = 4;
        public static final int FAILURE = 5;
        public static final int ACTIVATED = 6;
        /* customized event*/
        public static final int CUSTOM_EVENT = 7;
        /* screen capture preview */
        public static final int PREVIEW = 8;
        public static final int PREPROCESS = 9;
    }

    public static final class XcastDeviceState {
        public static final int STOPPED = 1;
        public static final int RUNNING = 2;
    }

    /**
     * Upper bound on the number of planes a media frame may carry.
     */
    public static final class XcastMediaConstants {
        public static final int MAX_PLANES = 8;
    }

    /**
     * Filter strings for Xcast.handleEvent. They must equal the native event names character for
     * character.
     */
    public static final class XcastEvent {
        public static final String SYSTEM = "event.system";
        public static final String CHANNEL = "event.channel";
        public static final String STREAM = "event.stream";
        public static final String DEVICE = "event.device";
        /**
         * The value is spelled exactly as the native side expects. Do not correct it, or the
         * filter will stop matching.
         */
        public static final String DEVICE_PREPROCESS = "event.device.prepocess";
        public static final String StatisticTips = "event.tips";
    }

    public static final class XcastCommand {
        public static final String CAMERA_SWITCH="device.camera.switch";
    }

    /**
     * Property keys for Xcast.setProperty and getProperty. A key containing %s is a pattern: fill
     * it with String.format or XcastVariant.format, for example String.format(CAMERA_STATE, id).
     */
    public static final class XcastProperty {
        public static final String DEVICE_EXTERNAL = "device.external";
        public static final String DEVICE_EXTERNAL_STATE = "device.external.%s.state";
        public static final String DEVICE_EXTERNAL_TYPE = "device.external.%s.type";
        public static final String DEVICE_EXTERNAL_INPUT = "device.external.%s.input";

        public static final String CHANNEL = "channel";
        public static final String CHANNEL_STATE = "channel.%s.state";
        public static final String CHANNEL_STREAM = "channel.%s.stream";

        /**
         * Takes two arguments, the channel first and the stream second: format(STREAM_STATE,
         * channel, stream).
         */
        public static final String STREAM_STATE = "channel.%s.%s.state";
        public static final String STREAM_INFO = "channel.%s.%s.info";
        public static final String STREAM_INPUT = "channel.%s.%s.input";
        public static final String STREAM_ENABLED = "channel.%s.%s.enabled";

        public static final String MIC = "device.mic";
        public static final String MIC_DEFAULT = "device.mic.default";
        public static final String MIC_STATE = "device.mic.%s.state";
        public static final String MIC_LOOPBACK = "device.mic.%s.preview";
        public static final String MIC_VOLUME = "device.mic.%s.volume";
        public static final String MIC_DYNAMIC_VOLUME = "device.mic.%s.dynamic-volume";

        public static final String SPEAKER = "device.speaker";
        public static final String SPEAKER_DEFAULT = "device.speaker.default";
        public static final String SPEAKER_PREVIEW = "device.speaker.%s.preview";
        public static final String SPEAKER_VOLUME = "device.speaker.%s.volume";
        public static final String SPEAKER_DYNAMIC_VOLUME = "device.speaker.%s.dynamic-volume";
        public static final String SPEAKER_EARPHONE_MODE = "device.speaker.earphone-mode";
        public static final String SPEAKER_CONNECT_DEVICE = "device.speaker.connect-device";
        public static final String SPEAKER_RESTART_BLUETOOTH_SERVICE = "device.speaker.restart-bluetooth-service";

        public static final String CAMERA = "device.camera";
        public static final String CAMERA_DEFAULT = "device.camera.default";
        public static final String CAMERA_STATE = "device.camera.%s.state";
        /**
         * Unlike CAMERA_STATE, this key has no %s placeholder, so use it as it stands.
         */
        public static final String CAMERA_ENABLED = "device.camera.enabled";
        public static final String CAMERA_PREVIEW = "device.camera.%s.preview";
        //logic state:enable/disable
        public static final String CAMERA_SETTING = "device.camera.%s.setting";
        public static final String CAMERA_PREPROCESS = "device.camera.preprocess";
        public static final String SCREEN_CAPTURE_PREVIEW = "device.screen-capture.%s.preview";
        //logic state:enable/disable
        public static final String SCREEN_CAPTURE_SETTING = "device.screen-capture.%s.setting";

        //logic state:enable/disable
        public static final String ACCOMPANY_SETTING = "device.accompany.setting";
        public static final String ACCOMPANY_VOLUME = "device.accompany.volume";
        public static final String ACCOMPANY_DYNAMIC_VOLUME = "device.accompany.dynamic-volume";
        public static final String ACCOMPANY_ENABLED = "device.accompany.enabled";
        //logic state:enable/disable
        public static final String MEDIA_PLAYER_SETTING = "device.media-player.setting";
        //logic state:enable/disable
        public static final String MEDIA_PLAYER_ENABLED = "device.media-player.enabled";
        public static final String MEDIA_PLAYER_VERIFY = "device.media-player.verify";


        public static final String PREFERENCE_EXTERNAL_DEVICE = "preference.external-device";
        public static final String PREFERENCE_CUSTOM_VIDEO_MAXBPS = "preference.custom.videomaxbps";
        public static final String PREFERENCE_VIDEO_ENCODER = "preference.video.encoder";
        public static final String PREFERENCE_AUDIO_AEC = "preference.audio.force-aec";
        public static final String PREFERENCE_AUDIO_AGC = "preference.audio.force-agc";
        public static final String PREFERENCE_AUDIO_ANS = "preference.audio.force-ans";
        public static final String PREFERENCE_SPEAR_CONFIG = "preference.spear-config";
        public static final String PREFERENCE_AUTO_CHANNEL = "preference.auto-channel";
        public static final String PREFERENCE_SPEAR_ROLES = "preference.spear.roles";
        public static final String PREFERENCE_VIDEO_AUTO_ROTATE = "preference.video.auto-rotate";
        public static final String PREFERENCE_VIDEO_WATERMARK = "preference.video.watermark";
        public static final String PREFERENCE_VIDEO_SKIN_SMOOTH = "preference.video.skin-smooth";
        public static final String PREFERENCE_ROLE = "preference.role";
        public static final String PREFERENCE_ROLE_TYPE = "preference.role-type";
        public static final String PREFERENCE_CAMERA = "preference.device.camera";
        public static final String PREFERENCE_SSO = "preference.net.sso";


        /**
         * Has no %s placeholder, so use it as it stands.
         */
        public static final String VIDEO_ABILITY_DETECT = "driver.video-coding.ability-detect";

    }
};
