/*
 * Carries the settings for one music playback to native code. Callers fill a Builder through
 * chained setters, build() copies each builder field into a new object through the builder's
 * static accessors, and native code reads the result through the annotated getters. Fields left
 * unset keep Java defaults: musicId, loopCount and both times 0, publish and shortFile false,
 * musicSourcePath null.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreAudioMusicParam {
    public int musicId;
    public String musicSourcePath;
    public int loopCount;
    public boolean publish;
    public boolean shortFile;
    public long startTimeInMs;
    public long endTimeInMs;

    /**
     * Takes a snapshot, so later changes to the builder do not reach this object, though its own
     * fields stay public and writable.
     */
    public BRTCCoreAudioMusicParam(Builder builder) {
        musicId = Builder.getMusicId2(builder);
        musicSourcePath = Builder.getMusicSourcePath2(builder);
        loopCount = Builder.getLoopCount2(builder);
        publish = Builder.isPublish2(builder);
        shortFile = Builder.isShortFile2(builder);
        startTimeInMs = Builder.getStartTimeInMs2(builder);
        endTimeInMs = Builder.getEndTimeInMs2(builder);
    }

    @CalledByNative
    public long getEndTimeInMs() {
        return this.endTimeInMs;
    }

    @CalledByNative
    public int getLoopCount() {
        return this.loopCount;
    }

    @CalledByNative
    public int getMusicId() {
        return this.musicId;
    }

    @CalledByNative
    public String getMusicSourcePath() {
        return this.musicSourcePath;
    }

    @CalledByNative
    public long getStartTimeInMs() {
        return this.startTimeInMs;
    }

    @CalledByNative
    public boolean isPublish() {
        return this.publish;
    }

    @CalledByNative
    public boolean isShortFile() {
        return this.shortFile;
    }

    /**
     * Mutable and reusable: each build() call yields an independent parameter object holding the
     * values set so far.
     */
    public static class Builder {
        public int musicId;
        public String musicSourcePath;
        public int loopCount;
        public boolean publish;
        public boolean shortFile;
        public long startTimeInMs;
        public long endTimeInMs;

        public Builder() {
        }

        /**
         * The outer constructor reads builder values only through these static accessors, each of
         * which returns its field unchanged.
         */
        public static int getMusicId2(Builder builder) {
            return builder.musicId;
        }

        public static String getMusicSourcePath2(Builder builder) {
            return builder.musicSourcePath;
        }

        public static int getLoopCount2(Builder builder) {
            return builder.loopCount;
        }

        public static boolean isPublish2(Builder builder) {
            return builder.publish;
        }

        public static boolean isShortFile2(Builder builder) {
            return builder.shortFile;
        }

        public static long getStartTimeInMs2(Builder builder) {
            return builder.startTimeInMs;
        }

        public static long getEndTimeInMs2(Builder builder) {
            return builder.endTimeInMs;
        }

        public Builder musicId(int musicId) {
            this.musicId = musicId;
            return this;
        }

        public Builder musicSourcePath(String musicSourcePath) {
            this.musicSourcePath = musicSourcePath;
            return this;
        }

        public Builder loopCount(int loopCount) {
            this.loopCount = loopCount;
            return this;
        }

        public Builder publish(boolean publish) {
            this.publish = publish;
            return this;
        }

        /**
         * Unlike the other setters this one carries an is prefix, matching the isShortFile getter
         * rather than the field name.
         */
        public Builder isShortFile(boolean shortFile) {
            this.shortFile = shortFile;
            return this;
        }

        public Builder startTimeInMs(long startTimeInMs) {
            this.startTimeInMs = startTimeInMs;
            return this;
        }

        public Builder endTimeInMs(long endTimeInMs) {
            this.endTimeInMs = endTimeInMs;
            return this;
        }

        /**
         * No validation happens here, so for example an endTimeInMs smaller than startTimeInMs, or
         * a null path, is kept as given.
         */
        public BRTCCoreAudioMusicParam build() {
            return new BRTCCoreAudioMusicParam(this);
        }
    }
}
