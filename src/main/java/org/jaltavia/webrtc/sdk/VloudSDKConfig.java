/*
 * Holds process-wide SDK settings in static fields and turns them into a field-trial string and a
 * logging setup. Setters only record values. getConfigString and applyLogging read those values
 * when they are called, so each must run after the setters it depends on. reset disposes the file
 * sink, removes the injected loggable and clears the extra configs. One static audio pipe backs
 * both getLocalAudioDataPipe and RoomResources.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.jaltavia.webrtc.sdk.audio.LocalAudioDataPipe;
import org.jaltavia.webrtc.sdk.bean.FieldTrialConfig;

class VloudSDKConfig {

    /**
     * Always throws, so the class is used only through its static members.
     */
    public VloudSDKConfig() {
        throw new IllegalStateException("VloudSDKConfig should be used directly");
    }

    /**
     * getConfigString appends these entries verbatim after the built-in trials, and reset empties
     * the list.
     */
    public static List<String> extraConfigs = new LinkedList<>();

    // videoFallbackEnable为null，代表使用底层默认配置；不为null，代表通过接口控制视频质量动态调整能力。
    public static Boolean videoFallbackEnable;

    public static Logging.Severity debugLogSeverity = Logging.Severity.LS_ERROR;
    public static String logDirectory;
    public static int logFileSizeLimit;
    public static Logging.Severity logFileSeverity = Logging.Severity.LS_ERROR;
    public static Logging.Severity injectedLoggableSeverity = Logging.Severity.LS_ERROR;

    public static boolean enabled = true;

    public static Loggable loggable;

    /**
     * The one live file sink. applyLogging disposes the previous sink before building a
     * replacement, and reset disposes it and sets it to null.
     */
    public static CallSessionFileRotatingLogSink logSink;

    /**
     * There is a single pipe for the whole process, so its handler thread starts when this class
     * is first initialized.
     */
    public static final LocalAudioDataPipe localAudioDataPipe = new LocalAudioDataPipe();


    /**
     * No separator is added, so the entry must carry its own slashes, as in name/value/.
     */
    public static void addConfig(String config) {
        extraConfigs.add(config);
    }

    /**
     * Built-in trials come first, then the fallback entry, then extraConfigs in insertion order.
     * With videoFallbackEnable false and a redundancy of 0.5 added, the result is
     * WebRTC-MediaTekH264/Enabled/WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/Brtc-UserControlVideoAdaption/Disabled/Vloud-OpusEncodeRedundancy/0.5/.
     */
    public static String getConfigString() {
        StringBuilder configString = new StringBuilder();


        // 使用MTK硬编方案
        configString.append("WebRTC-MediaTekH264/");
        configString.append("Enabled/");
        // webrtc硬编IDR帧判断方式
        configString.append("WebRTC-SpsPpsIdrIsH264Keyframe/");
        configString.append("Enabled/");

        LogUtil.d("mVideoFallbackEnable", "mVideoFallbackEnable: " + videoFallbackEnable);
        // 设置是否打开视频抗弱网功能
        if (videoFallbackEnable == null) {
            LogUtil.d("mVideoFallbackEnable", "mVideoFallbackEnable is null, user don`t use interface-setVideoFallback(Boolean)");
        } else if (videoFallbackEnable.equals(false)) {
            // 关闭视频抗弱网能力
            configString.append("Brtc-UserControlVideoAdaption/");
            configString.append("Disabled/");
        } else {
            // 打开视频质量动态调整功能
            configString.append("Brtc-UserControlVideoAdaption/");
            configString.append("Enabled/");
        }

        // 单独设置的配置项
        for (String config : extraConfigs) {
            configString.append(config);
        }
        return configString.toString();
    }

    public static LocalAudioDataPipe getLocalAudioDataPipe() {
        return localAudioDataPipe;
    }

    public static final RoomResources roomResources = new RoomResources();

    public static RoomResources getRoomResources() {
        return roomResources;
    }

    /** What a room leaves open until it is left: the raw audio dump file. */
    public static class RoomResources {
        /**
         * Stops dumping without disposing the shared pipe, so its handler thread keeps running for
         * the next room.
         */
        public void dispose() {
            localAudioDataPipe.stopDumpRawAudioData();
        }
    }

    /**
     * Debug output is enabled only when no loggable is set. When logDirectory is set, this turns
     * on timestamps and thread names and replaces the file sink, so calling it twice does not
     * leave two sinks open.
     */
    public static void applyLogging() {
        if (loggable == null) {
            Logging.enableLogToDebugOutput(debugLogSeverity);
        }
        if (logDirectory != null) {
            Logging.enableLogTimeStamps();
            Logging.enableLogThreads();
            if (logSink != null) {
                logSink.dispose();
            }
            logSink = new CallSessionFileRotatingLogSink(logDirectory, logFileSizeLimit, logFileSeverity);
        }
        if (loggable != null) {
            Logging.injectLoggable(loggable, injectedLoggableSeverity);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setLoggable(Loggable loggable, Logging.Severity severity) {
        VloudSDKConfig.loggable = loggable;
        injectedLoggableSeverity = severity;
    }

    public static void setDebugLogSeverity(Logging.Severity severity) {
        debugLogSeverity = severity;
    }

    /**
     * mkdir creates only the last path component, so the parent must already exist. The stored
     * values take effect on the next applyLogging.
     */
    public static void setLogFile(String directory, int fileSizeLimit, Logging.Severity severity) {
        // 如果日志目录不存在，直接创建一个
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdir();
        }
        logDirectory = directory;
        logFileSizeLimit = fileSizeLimit;
        logFileSeverity = severity;
    }

    /**
     * 设置opus码率的冗余度
     *
     * @param redundancy 冗余度
     */
    public static void addOpusEncodeRedundancy(float redundancy) {
        // Float concatenation gives text such as Vloud-OpusEncodeRedundancy/0.5/ for 0.5f, and
        // repeated calls add repeated entries.
        extraConfigs.add("Vloud-OpusEncodeRedundancy/" + redundancy + "/");
    }

    /**
     * 设置视频降级偏好
     */
    public static void addDegradationPreference(FieldTrialConfig.VideoLowQualityType lowQualityType) {
        extraConfigs.add("Vloud-DegradationPreference/" + lowQualityType.name() + "/");
    }

    /**
     * null drops the Brtc-UserControlVideoAdaption entry, so the lower layer's default applies.
     */
    public static void setVideoFallbackEnable(Boolean videoFallbackEnable) {
        VloudSDKConfig.videoFallbackEnable = videoFallbackEnable;
    }

    /**
     * 设置SDK是否可用
     */
    public static void setEnabled(boolean enabled) {
        VloudSDKConfig.enabled = enabled;
    }

    /**
     * Leaves videoFallbackEnable, the severities and logDirectory as they were set, so a later
     * applyLogging builds a new sink in the same directory.
     */
    public static void reset() {
        if (logSink != null) {
            logSink.dispose();
            logSink = null;
        }
        if (loggable != null) {
            loggable = null;
            Logging.deleteInjectedLoggable();
        }
        extraConfigs.clear();
        enabled = true;
    }

}
