/*
 * Every callback names its stream by id, so one observer can follow several played streams at
 * once. All of them except the error and lag events also carry a session type.
 */
package com.baijiayun.blive.player;

import com.baijiayun.blive.context.BLiveError;

/**
 * Events of the mixed streams BLiveRtmpEngine plays.
 */
public interface BLiveRtmpEventObserver {
    void onOccurError(BLiveError error, String streamId);

    void onRemoteVideoAvailable(String streamId, int sessionType);

    void onFirstFrameAvailable(String streamId, int sessionType);

    void onFrameResolutionChanged(int width, int height, int rotation, int sessionType, String streamId);

    void onBufferingUpdate(String streamId, int sessionType, int percent);

    void onCompletion(String streamId, int sessionType);

    void onSeekComplete(String streamId, int sessionType);

    void onRtmpLag(String streamId);
}
