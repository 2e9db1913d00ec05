/*
 * Models a push-stream template that Gson reads from JSON: an enable flag, a list of video quality
 * levels, one set of audio values, one set of advanced encoder values and default quality levels
 * for the teacher and guest roles. isEnabled is the gate, true only when the flag is exactly "Y"
 * and the level list is non-empty, and getVideoParamByBitrate then picks one level by a clamped
 * position. VideoParamsBean also picks its display name by the device locale. Every field is boxed
 * or a String, so anything the JSON omits stays null, except the level list, which its getter
 * replaces with an empty list.
 */
package com.pelrinex.linkmic.model;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 推流模板数据类
 */
public class PLVPushStreamTemplateJsonBean {

    private static final String OTHER_TYPE = "other";

    /**
     * This field has no SerializedName, so with default Gson settings it maps to a JSON key
     * spelled like the field; it holds text, and only "Y" counts as enabled.
     */
    private String clientPushStreamTemplateEnabled;

    /**
     * The capitalised SerializedName keys differ from the field names, so renaming a field leaves
     * parsing unchanged, but editing a key string does not.
     */
    @SerializedName("VideoParams")
    private List<VideoParamsBean> videoParams;

    @SerializedName("ScreenOptimize")
    private Boolean screenOptimize;

    @SerializedName("AudioParams")
    private AudioParamsBean audioParams;

    @SerializedName("AdvanceParams")
    private AdvanceParamsBean advanceParams;

    @SerializedName("teacherDefaultQualityLevel")
    private String teacherDefaultQualityLevel;

    @SerializedName("guestDefaultQualityLevel")
    private String guestDefaultQualityLevel;

    public AdvanceParamsBean getAdvanceParams() {
        return advanceParams;
    }

    public AudioParamsBean getAudioParams() {
        return audioParams;
    }

    public String getClientPushStreamTemplateEnabled() {
        return clientPushStreamTemplateEnabled;
    }

    public String getGuestDefaultQualityLevel() {
        return guestDefaultQualityLevel;
    }

    public Boolean getScreenOptimize() {
        return screenOptimize;
    }

    public String getTeacherDefaultQualityLevel() {
        return teacherDefaultQualityLevel;
    }

    /**
     * Treats the argument as a 1-based position and clamps it into the list: with three entries, 1
     * gives index 0, 5 gives index 2, and 0 or a negative value gives index 0. An empty list still
     * yields index 0, so get throws IndexOutOfBoundsException; check isEnabled or the list size
     * first.
     */
    public VideoParamsBean getVideoParamByBitrate(int videoBitrate) {
        List<VideoParamsBean> videoParams = getVideoParams();
        return videoParams.get(Math.max(0, Math.min(videoBitrate - 1, videoParams.size() - 1)));
    }

    @NonNull
    public List<VideoParamsBean> getVideoParams() {
        // Gson leaves the field null when the JSON has no VideoParams, and setVideoParams(null)
        // does the same, so the first call stores an empty list here and later callers share that
        // same list.
        if (videoParams == null) {
            videoParams = new ArrayList<>();
        }
        return videoParams;
    }

    public boolean isClientPushStreamTemplateEnabled() {
        // The match is case-sensitive and handles null: "y", "N" or a missing value all give
        // false.
        return "Y".equals(clientPushStreamTemplateEnabled);
    }

    public boolean isEnabled() {
        // Both conditions must hold; the call also creates the empty list through getVideoParams
        // when none was set.
        return isClientPushStreamTemplateEnabled() && !getVideoParams().isEmpty();
    }

    public void setAdvanceParams(AdvanceParamsBean advanceParams) {
        this.advanceParams = advanceParams;
    }

    public void setAudioParams(AudioParamsBean audioParams) {
        this.audioParams = audioParams;
    }

    public void setClientPushStreamTemplateEnabled(String clientPushStreamTemplateEnabled) {
        this.clientPushStreamTemplateEnabled = clientPushStreamTemplateEnabled;
    }

    public void setGuestDefaultQualityLevel(String guestDefaultQualityLevel) {
        this.guestDefaultQualityLevel = guestDefaultQualityLevel;
    }

    public void setScreenOptimize(Boolean screenOptimize) {
        this.screenOptimize = screenOptimize;
    }

    public void setTeacherDefaultQualityLevel(String teacherDefaultQualityLevel) {
        this.teacherDefaultQualityLevel = teacherDefaultQualityLevel;
    }

    public void setVideoParams(List<VideoParamsBean> videoParams) {
        this.videoParams = videoParams;
    }

    /**
     * Holds one quality level: its level code, two display names and two sets of encoding values,
     * Video* and Screen*, read from the capitalised JSON keys.
     */
    public static class VideoParamsBean {
        /**
         * 质量档位
         */
        @SerializedName("QualityLevel")
        private String qualityLevel;

        /**
         * 质量档位名称
         */
        @SerializedName("QualityName")
        private String qualityName;

        /**
         * 质量档位英文名称
         */
        @SerializedName("QualityEnName")
        private String qualityEnName;

        @SerializedName("VideoWidth")
        private Integer videoWidth;

        @SerializedName("VideoHeight")
        private Integer videoHeight;

        @SerializedName("VideoFps")
        private Integer videoFps;

        @SerializedName("VideoGop")
        private Integer videoGop;

        @SerializedName("VideoBitrate")
        private Integer videoBitrate;

        /**
         * Screen* fields mirror the Video* ones for the same level, and each stays null when its
         * key is missing, so callers must check before unboxing.
         */
        @SerializedName("ScreenWidth")
        private Integer screenWidth;

        @SerializedName("ScreenHeight")
        private Integer screenHeight;

        @SerializedName("ScreenFps")
        private Integer screenFps;

        @SerializedName("ScreenGop")
        private Integer screenGop;

        @SerializedName("ScreenBitrate")
        private Integer screenBitrate;

        /**
         * Reads the first locale of the system configuration, not of the app, on every call rather
         * than caching it.
         */
        private static boolean isENLanguage() {
            Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
            // Any language other than "zh" counts as English, for example "en" or "ja"; a null
            // locale counts as Chinese.
            return locale != null && !"zh".equals(locale.getLanguage());
        }

        public String getQualityEnName() {
            return qualityEnName;
        }

        public String getQualityLevel() {
            return qualityLevel;
        }

        public String getQualityName() {
            // There is no fallback between the two names, so a level without QualityEnName returns
            // null on a non-Chinese device even when qualityName is set.
            if (isENLanguage()) {
                return getQualityEnName();
            } else {
                return qualityName;
            }
        }

        public Integer getScreenBitrate() {
            return screenBitrate;
        }

        public Integer getScreenFps() {
            return screenFps;
        }

        public Integer getScreenGop() {
            return screenGop;
        }

        public Integer getScreenHeight() {
            return screenHeight;
        }

        public Integer getScreenWidth() {
            return screenWidth;
        }

        public Integer getVideoBitrate() {
            return videoBitrate;
        }

        public Integer getVideoFps() {
            return videoFps;
        }

        public Integer getVideoGop() {
            return videoGop;
        }

        public Integer getVideoHeight() {
            return videoHeight;
        }

        public Integer getVideoWidth() {
            return videoWidth;
        }

        public void setQualityEnName(String qualityEnName) {
            this.qualityEnName = qualityEnName;
        }

        public void setQualityLevel(String qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setScreenBitrate(Integer screenBitrate) {
            this.screenBitrate = screenBitrate;
        }

        public void setScreenFps(Integer screenFps) {
            this.screenFps = screenFps;
        }

        public void setScreenGop(Integer screenGop) {
            this.screenGop = screenGop;
        }

        public void setScreenHeight(Integer screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(Integer screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setVideoBitrate(Integer videoBitrate) {
            this.videoBitrate = videoBitrate;
        }

        public void setVideoFps(Integer videoFps) {
            this.videoFps = videoFps;
        }

        public void setVideoGop(Integer videoGop) {
            this.videoGop = videoGop;
        }

        public void setVideoHeight(Integer videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoWidth(Integer videoWidth) {
            this.videoWidth = videoWidth;
        }
    }

    /**
     * Holds the audio values, one set per template, mapped from capitalised keys; each value stays
     * null when its key is absent.
     */
    public static class AudioParamsBean {
        @SerializedName("AudioChannels")
        private Integer audioChannels;

        @SerializedName("AudioSamplerate")
        private Integer audioSamplerate;

        @SerializedName("AudioBitrate")
        private Integer audioBitrate;

        public Integer getAudioBitrate() {
            return audioBitrate;
        }

        public Integer getAudioChannels() {
            return audioChannels;
        }

        public Integer getAudioSamplerate() {
            return audioSamplerate;
        }

        public void setAudioBitrate(Integer audioBitrate) {
            this.audioBitrate = audioBitrate;
        }

        public void setAudioChannels(Integer audioChannels) {
            this.audioChannels = audioChannels;
        }

        public void setAudioSamplerate(Integer audioSamplerate) {
            this.audioSamplerate = audioSamplerate;
        }
    }

    /**
     * Holds the advanced encoder values; the getters spell the V prefix in capitals, for example
     * getVRateControl for field vRateControl, and each value is null when its key is absent.
     */
    public static class AdvanceParamsBean {
        @SerializedName("VideoProfile")
        private String videoProfile;

        @SerializedName("VRateControl")
        private String vRateControl;

        @SerializedName("VideoPreset")
        private String videoPreset;

        @SerializedName("VideoTune")
        private String videoTune;

        /**
         * This is a boxed Integer, the only numeric advanced value, so unboxing it when unset
         * throws NullPointerException.
         */
        @SerializedName("VBuffsizeRatio")
        private Integer vBuffsizeRatio;

        public Integer getVBuffsizeRatio() {
            return vBuffsizeRatio;
        }

        public String getVRateControl() {
            return vRateControl;
        }

        public String getVideoPreset() {
            return videoPreset;
        }

        public String getVideoProfile() {
            return videoProfile;
        }

        public String getVideoTune() {
            return videoTune;
        }

        public void setVBuffsizeRatio(Integer vBuffsizeRatio) {
            this.vBuffsizeRatio = vBuffsizeRatio;
        }

        public void setVRateControl(String vRateControl) {
            this.vRateControl = vRateControl;
        }

        public void setVideoPreset(String videoPreset) {
            this.videoPreset = videoPreset;
        }

        public void setVideoProfile(String videoProfile) {
            this.videoProfile = videoProfile;
        }

        public void setVideoTune(String videoTune) {
            this.videoTune = videoTune;
        }
    }


}
