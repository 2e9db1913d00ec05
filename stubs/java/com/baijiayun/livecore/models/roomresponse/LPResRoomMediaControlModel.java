// Stand-in for the live SDK's media order as the room server sends it (the SDK core and the
// server are not in the tree).
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;

public class LPResRoomMediaControlModel implements IMediaControlModel {
    public IUserModel user;
    public boolean speakState;
    public boolean audioOn;
    public boolean videoOn;
    public String senderUserId;

    @Override
    public IUserModel getUser() {
        return user;
    }

    @Override
    public boolean isApplyAgreed() {
        return speakState;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public String getSenderUserId() {
        return senderUserId;
    }

    /** An order is about the user's main camera, not one of its other streams. */
    @Override
    public String getMediaId() {
        return null;
    }

    @Override
    public com.baijiayun.livebase.context.LPConstants.MediaSourceType getMediaSourceType() {
        return com.baijiayun.livebase.context.LPConstants.MediaSourceType.MainCamera;
    }

    @Override
    public boolean isMixedStream() {
        return false;
    }

    @Override
    public boolean isWarmingUpVideo() {
        return false;
    }
}
