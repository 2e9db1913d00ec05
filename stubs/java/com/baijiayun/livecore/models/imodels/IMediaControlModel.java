// Stand-in for the live SDK's order about a user's media (the SDK core is not in the tree): let
// speak or not, with which of microphone and camera, and who ordered it.
package com.baijiayun.livecore.models.imodels;

public interface IMediaControlModel extends IMediaModel {
    /** Whether the user may speak (is on the stage). */
    boolean isApplyAgreed();

    boolean isAudioOn();

    boolean isVideoOn();

    /** The id of the user who gave the order. */
    String getSenderUserId();
}
