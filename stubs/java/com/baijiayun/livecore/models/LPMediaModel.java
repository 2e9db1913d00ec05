// Stand-in for the live SDK's media of a user (the SDK core is not in the tree): whose it is and
// whether its camera and microphone are on.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

public class LPMediaModel implements IMediaModel {
    public IUserModel user;
    public boolean videoOn;
    public boolean audioOn;

    @Override
    public IUserModel getUser() {
        return user;
    }
    public String mediaId;
    public com.baijiayun.livebase.context.LPConstants.MediaSourceType mediaSourceType = com.baijiayun.livebase.context.LPConstants.MediaSourceType.MainCamera;
    public boolean mixedStream;
    public boolean warmingUpVideo;

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public com.baijiayun.livebase.context.LPConstants.MediaSourceType getMediaSourceType() {
        return mediaSourceType;
    }

    @Override
    public boolean isMixedStream() {
        return mixedStream;
    }

    @Override
    public boolean isWarmingUpVideo() {
        return warmingUpVideo;
    }
}
