/*
 * Receives preload events keyed by musicId: loading progress, or an error code on failure.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public interface BRTCCoreMusicPreloadObserver {

    @CalledByNative
    void onLoadProgress(int musicId, int progress);

    @CalledByNative
    void onLoadError(int musicId, int errorCode);
}
