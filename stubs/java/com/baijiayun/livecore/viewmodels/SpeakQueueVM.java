// Stand-in for the live SDK's speaking queue (the SDK core is not in the tree): the members the
// built UI code calls.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.List;

public interface SpeakQueueVM {
    /** Invites the user [userId] to speak (invite true) or withdraws the invitation (false). */
    boolean sendSpeakInviteReq(String userId, boolean invite);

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

    /** Each answer to a raised hand (let speak or not), with the user whose hand it was. */
    io.reactivex.Observable<com.baijiayun.livecore.models.imodels.IMediaControlModel> getObservableOfSpeakResponse();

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

    /** The users whose raised hand waits for an answer. */
    List<IUserModel> getApplyList();

    /** Answers an invitation to speak (1: accept). */
    void sendSpeakInvite(int confirm);

    /** Raises this user's hand; the listener hears of the wait. */
    void requestSpeakApply(com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener listener);

    /** Takes this user's raised hand down. */
    void cancelSpeakApply();

    /** Each user whose raised hand was refused. */
    io.reactivex.Observable<IUserModel> getObservableOfSpeakApplyDeny();

    /** Each invitation to speak. */
    io.reactivex.Observable<com.baijiayun.livecore.models.LPSpeakInviteModel> getObservableOfSpeakInvite();

    /** Each refusal by the server to let this user speak (the stage is full). */
    io.reactivex.Observable<IMediaModel> getObservableOfMediaDeny();

    /** Each order about this user's media. */
    io.reactivex.Observable<com.baijiayun.livecore.models.imodels.IMediaControlModel> getObservableOfMediaControl();

    /** Each grant (true) or withdrawal of this student's brush. */
    io.reactivex.Observable<Boolean> getPublishSubjectOfStudentDrawingAuth();

    /** Each answer to this user's asking to open the microphone (true: agreed). */
    io.reactivex.Observable<Boolean> getObservableOfMicApply();

    /** Turns the user's camera and microphone on (or off) from here. */
    void controlRemoteUser(String userId, boolean videoOn, boolean audioOn);

    /** Makes the user the presenter. */
    void requestSwitchPresenter(String userId);

    /** Whether the room shows its speakers in one mixed stream. */
    boolean isMixModeOn();

    /** Each change of a speaker's published media (camera or microphone on or off). */
    io.reactivex.Observable<IMediaModel> getObservableOfMediaPublish();

    /** Each change of the presenter (the user id, "" for none). */
    io.reactivex.Observable<String> getObservableOfPresenterChange();
}
