// Stand-in for the live SDK's media of a room (the SDK core is not in the tree): a user's published
// camera, screen or media file, as the built UI code reads it.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

public interface IMediaModel {
    /** The user publishing it. */
    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();

    /** The stream's id (one user may publish several: camera, screen, media file). */
    String getMediaId();

    com.baijiayun.livebase.context.LPConstants.MediaSourceType getMediaSourceType();

    /** Whether it is the room's mixed stream (every speaker in one picture). */
    boolean isMixedStream();

    /** Whether it is the teacher's video shown before the class starts. */
    boolean isWarmingUpVideo();
}
