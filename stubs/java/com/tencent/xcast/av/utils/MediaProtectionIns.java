package com.tencent.xcast.av.utils;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

/**
 * Stand-in for the media engine's screen-projection holder (the engine's own class can't be had
 * here). It keeps one MediaProjection for the whole process: a grant (result code + data) can
 * only be turned into a projection once, so a second request with the same grant gets the same
 * projection back, and release() stops it.
 */
public final class MediaProtectionIns {
    private static MediaProtectionIns sInstance;

    private final Intent mResultData;
    private final int mResultCode;
    private MediaProjection mMediaProjection;

    private MediaProtectionIns(MediaProjectionManager manager, int resultCode, Intent resultData) {
        mResultCode = resultCode;
        mResultData = resultData;
        if (manager != null && resultData != null) {
            try {
                mMediaProjection = manager.getMediaProjection(resultCode, resultData);
            } catch (RuntimeException e) {
                mMediaProjection = null;
            }
        }
    }

    public static synchronized MediaProtectionIns getInstance(MediaProjectionManager manager, int resultCode,
                                                              Intent resultData) {
        if (sInstance == null || sInstance.mMediaProjection == null || sInstance.mResultCode != resultCode
                || sInstance.mResultData != resultData) {
            release();
            sInstance = new MediaProtectionIns(manager, resultCode, resultData);
        }
        return sInstance;
    }

    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }

    public static synchronized void release() {
        if (sInstance != null) {
            if (sInstance.mMediaProjection != null) {
                sInstance.mMediaProjection.stop();
                sInstance.mMediaProjection = null;
            }
            sInstance = null;
        }
    }
}
