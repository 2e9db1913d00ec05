/*
 * Holds one error-log entry and stamps it with its device and time as it is built. The
 * constructors fix the log file and source version, then call addLogInfo for the OS, API level,
 * model and current time. Every other field stays at its default (null, or 0 for the error code)
 * until its setter runs.
 */
package com.pelrinex.foundationsdk.model.log;

import android.os.Build;

/**
 * One error-log entry: the log text, what went wrong (module, event, error code), who and where
 * (account, viewer, channel), and the SDK and device it happened on.
 */
public class PLVStatisticsBase {
    private final PLVLogFileBase logFile;
    private final String sourceVersion;
    private String version2;
    private String appId;
    private String userId2;
    private String viewerId;
    private String channelId2;
    private String project;
    private String framework;
    private String deviceType;
    private String os;
    private String osVersion;
    private String model;
    private long time;
    private int errorCode;
    private String module;
    private String event;
    private PLVELogSendType eLogSendType;

    public PLVStatisticsBase(PLVLogFileBase logFile) {
        // The one-argument form leaves sourceVersion null.
        this(logFile, null);
    }

    public PLVStatisticsBase(PLVLogFileBase logFile, String sourceVersion) {
        this.logFile = logFile;
        this.sourceVersion = sourceVersion;
        // This runs inside the constructor, so an override in a subclass executes before that
        // subclass's own field initializers and constructor body.
        addLogInfo();
    }

    /** Fills the entry's device and time; a subclass adds its SDK's fields. */
    public void addLogInfo() {
        os = "Android";
        // The API level as a number in text, for example "33", not the release name.
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
        model = Build.MANUFACTURER + " " + Build.MODEL;
        // Milliseconds since the epoch, fixed at construction; no setter changes it.
        time = System.currentTimeMillis();
    }

    public void setVersion2(String version2) {
        this.version2 = version2;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId2(String userId2) {
        this.userId2 = userId2;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public void setChannelId2(String channelId2) {
        this.channelId2 = channelId2;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setFramework(String framework) {
        this.framework = framework;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setELogSendType(PLVELogSendType eLogSendType) {
        this.eLogSendType = eLogSendType;
    }
}
