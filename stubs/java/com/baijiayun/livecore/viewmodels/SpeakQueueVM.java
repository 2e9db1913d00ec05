// Stand-in for the live SDK's speaking queue (the SDK core is not in the tree): the members the
// built UI code calls.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.List;

public interface SpeakQueueVM {
    /** Invites the user [userId] to speak (invite true) or withdraws the invitation (false). */
    void sendSpeakInviteReq(String userId, boolean invite);

    /** The media of the users speaking now. */
    List<IMediaModel> getActiveUserList();

    /** Whether [user] is the presenter (whose screen leads the class). */
    boolean isPresenterUser(IUserModel user);

    /** Ends the speaking of the user [userId]. */
    void closeOtherSpeak(String userId);

    /** The id of the user presenting now, or "" for none. */
    String getPresenter();

    /** Each user who raises a hand to speak. */
    io.reactivex.Observable<IUserModel> getObservableOfSpeakApply();

    /** Each user whose raised hand was answered (let speak, refused or withdrawn). */
    io.reactivex.Observable<IUserModel> getObservableOfSpeakResponse();

    /** Each change of how users' videos are mirrored. */
    io.reactivex.Observable<com.baijiayun.livecore.models.LPMirrorModeModel> getObservableOfMirrorMode();

    /** The ids of the users whose video is mirrored left to right now. */
    java.util.Set<String> getHorizontalMirrorModeSet();

    /** The ids of the users whose video is mirrored upside down now. */
    java.util.Set<String> getVerticalMirrorModeSet();

    /** Mirrors everyone's video (horizon, vertical: 1 mirrored, 0 not). */
    void updateAllMirrorMode(int horizonMirrorMode, int verticalMirrorMode);

    /** Whether this device's user is shown by another's stream (its camera replaced). */
    boolean isReplacedUser();
}
