/*
 * Receives playback events keyed by musicId: start and completion each come with an error code,
 * and progress comes as position and duration in milliseconds.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public interface BRTCCoreMusicPlayObserver {

    @CalledByNative
    void onStart(int musicId, int errCode);

    @CalledByNative
    void onPlayProgress(int musicId, long curPtsMs, long durationMs);

    @CalledByNative
    void onComplete(int musicId, int errCode);
}
