package com.pelrinex.foundationsdk.model.log;

/**
 * Which error-log channel an entry is sent through.
 */
public enum PLVELogSendType {
    /** 直播 */
    LIVE_ELOG,
    /** 回放 */
    PLAYBACK_ELOG
}
