// Stand-in for the live SDK's media of a room (the SDK core is not in the tree): a user's published
// camera, screen or media file, as the built UI code reads it.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

public interface IMediaModel {
    /** The user publishing it. */
    IUserModel getUser();
}
