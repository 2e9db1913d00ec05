/*
 * Holds video encoder settings for native code. A chained Builder collects codec, size, frame rate
 * and bitrate, the private constructor copies them through the builder's static accessors, and the
 * annotated getters hand them over, with the codec as an integer.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreVideoEncParam {
    public BRTCCoreCodecType codecType;
    public int videoWidth;
    public int videoHeight;
    public int videoFps;
    public int videoBitrate;

    @CalledByNative
    public int getCodecType() {
        return codecType.ordinal();
    }
    @CalledByNative
    public int getVideoBitrate() {
        return videoBitrate;
    }
    @CalledByNative
    public int getVideoFps() {
        return videoFps;
    }
    @CalledByNative
    public int getVideoHeight() {
        return videoHeight;
    }
    @CalledByNative
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Snapshot of the builder at build time: unset ints stay 0 and an unset codecType stays null.
     */
    private BRTCCoreVideoEncParam(Builder builder) {
        codecType = Builder.getCodecType2(builder);
        videoWidth = Builder.getVideoWidth3(builder);
        videoHeight = Builder.getVideoHeight3(builder);
        videoFps = Builder.getVideoFps2(builder);
        videoBitrate = Builder.getVideoBitrate2(builder);
    }

    /**
     * BRTCCoreVideoEncParam 的 builder 类，使用方法链方式创建 BRTCCoreVideoEncParam 对象
     */
    public static class Builder {
        public BRTCCoreCodecType codecType;
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        public int videoBitrate;

        /**
         * Each accessor returns its builder field unchanged, and the outer constructor reads the
         * builder only through these.
         */
        public static BRTCCoreCodecType getCodecType2(Builder builder) {
            return builder.codecType;
        }

        public static int getVideoWidth3(Builder builder) {
            return builder.videoWidth;
        }
        public static int getVideoHeight3(Builder builder) {
            return builder.videoHeight;
        }
        public static int getVideoFps2(Builder builder) {
            return builder.videoFps;
        }
        public static int getVideoBitrate2(Builder builder) {
            return builder.videoBitrate;
        }

        public Builder codecType(BRTCCoreCodecType val) {
            codecType = val;
            return this;
        }
        public Builder videoWidth(int val) {
            videoWidth = val;
            return this;
        }
        public Builder videoHeight(int val) {
            videoHeight = val;
            return this;
        }
        public Builder videoFps(int val) {
            videoFps = val;
            return this;
        }
        public Builder videoBitrate(int val) {
            videoBitrate = val;
            return this;
        }

        /**
         * No validation happens here, so a zero width, height, fps or bitrate is kept as set.
         */
        public BRTCCoreVideoEncParam build() {
            return new BRTCCoreVideoEncParam(this);
        }
    }

    public enum BRTCCoreCodecType {
        H264,
        VP8,
        ;

        /**
         * Inverse of getCodecType: 0 gives H264 and 1 gives VP8, and any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static BRTCCoreCodecType fromIndex(int index) {
            BRTCCoreCodecType[] typeValues = values();
            return typeValues[index];
        }
    }
}
