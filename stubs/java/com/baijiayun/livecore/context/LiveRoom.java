// Stand-in for the live SDK's room (its core and the room server it talks to are not in the tree):
// what the UI layer reads from an entered room, with only the members the built UI code calls.
// The room screen stand-in (liveuibase.base.LiveRoomActivity) reads the room's state from the
// server stand-in directly; this type is what the UI layer's parts are handed.
package com.baijiayun.livecore.context;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPRoomInfo;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.livecore.viewmodels.LiveEEVM;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.StudyRoomVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.livecore.viewmodels.ZXYBVM;

import io.reactivex.Observable;

import java.util.List;

public interface LiveRoom {
    /** The user who entered the room on this device. */
    IUserModel getCurrentUser();

    /** The room's settings chosen by its partner (the school running the class). */
    LPPartnerConfig getPartnerConfig();

    /** Who speaks: hands raised, invitations to speak. */
    SpeakQueueVM getSpeakQueueVM();

    /** The live show's likes. */
    LiveShowVM getLiveShowVM();

    /** Whether the whole class is in the parent room (no group rooms are open). */
    boolean isAllInParentRoom();

    /** The room's id and title. */
    LPRoomInfo getRoomInfo();

    /** The class tools (web page, timer, votes). */
    ToolBoxVM getToolBoxVM();

    /** Shares [value] under [key] with everyone in the room; [cache] keeps it for those who come later. */
    void sendBroadcast(String key, Object value, boolean cache);

    /** Asks the room for the value kept under [key]; it arrives on getObservableOfBroadcastCache. */
    void requestBroadcastCache(String key);

    /** Values others share while this user is in the room. */
    Observable<LPKVModel> getObservableOfBroadcast();

    /** Kept values, as asked for with requestBroadcastCache. */
    Observable<LPKVModel> getObservableOfBroadcastCache();

    /** Whether the user of this device is the room's teacher or an assistant. */
    boolean isTeacherOrAssistant();

    /** Whether this user signed in as the organisation (may use the cloud drive). */
    boolean isOrganizationUser();

    /** The courseware pages open in the room. */
    DocListVM getDocListVM();

    /** The room's cloud drive. */
    com.baijiayun.livecore.viewmodels.CloudFileVM getCloudFileVM();

    /** The room's chat: messages as they arrive and are recalled. */
    ChatVM getChatVM();

    /** Whether students may raise their hands to speak in this room. */
    boolean hasStudentRaise();

    /** Each award given in the room. */
    Observable<com.baijiayun.livecore.models.LPInteractionAwardModel> getObservableOfAward();

    /** The expressions (emoji) the room's chat draws as pictures. */
    List<LPExpressionModel> getExpressions();

    /** The enterprise live's parts (the graphic live). */
    LiveEEVM getLiveEEVM();

    /** The room's users as the server lists them. */
    OnlineUserVM getOnlineUserVM();

    /** The room's own name for its teachers, or empty for the default. */
    String getCustomizeTeacherLabel();

    /** The room's own name for its assistants, or empty for the default. */
    String getCustomizeAssistantLabel();

    /** Whether the user of this device is a group's teacher or assistant (not the whole room's). */
    boolean isGroupTeacherOrAssistant();

    /** What an assistant may do in the room, or null when the room sets nothing. */
    LPAdminAuthModel getAdminAuth();

    /** The room's template (video only, or with courseware). */
    LPConstants.TemplateType getTemplateType();

    /** The study room's state (new small-group rooms). */
    StudyRoomVM getStudyRoomVM();

    /** Whether this device is in the parent room (not in a group room). */
    boolean isParentRoom();

    /** Whether the class has started. */
    boolean isClassStarted();

    /** Whether the room is relaying the teacher's broadcast (no one else may speak then). */
    boolean isBroadcasting();

    /** Whether students are forbidden to turn the courseware's pages themselves. */
    boolean getStudentSwitchPPTState();

    /** Each change of whether students are forbidden to turn the courseware's pages. */
    Observable<Boolean> getObservableOfForbidStudentSwitchPPT();

    /** Forbids (true) or lets students turn the courseware's pages themselves. */
    void requestForbidStudentSwitchPPT(boolean forbid);

    /** The room's media being played on this device. */
    LPPlayer getPlayer();

    /** This device's camera and microphone as the room publishes them. */
    LPRecorder getRecorder();

    /** The room's layout (gallery, board, speech) in a live-wall room. */
    LPConstants.RoomLayoutMode getCurrentRoomLayout();

    /** Whether the room swaps the PPT and the main video for everyone when the teacher does. */
    boolean isSyncPPTVideo();

    /** The user presenting now, or null. */
    IUserModel getPresenterUser();

    /** Asks the room server to swap the PPT and the main video for everyone (true) or back. */
    void requestPPTVideoSwitch(boolean switchToMain);

    /** Whether students are forbidden to raise their hands now. */
    boolean getForbidRaiseHandStatus();

    /** Forbids (true) or lets students raise their hands again. */
    void requestForbidRaiseHand(boolean forbid);

    /** Each change of whether students may raise their hands (true: forbidden). */
    Observable<Boolean> getObservableOfForbidRaiseHand();

    /** Whether every student's microphone is forbidden now. */
    boolean getForbidAllAudioStatus();

    /** Forbids (true) or allows again every student's microphone. */
    void requestForbidAllAudio(boolean forbid);

    /** Each change of whether every student's microphone is forbidden. */
    Observable<Boolean> getObservableOfForbidAllAudioStatus();

    /** The handwriting board's state. */
    ZXYBVM getZxybvm();

    /** Whether the room is audio only or with video. */
    LPConstants.LPMediaType getRoomMediaType();

    /** Whether the camera is opened by itself when this user is let speak. */
    boolean getAutoOpenCameraStatus();

    /** Asks the server to start the class. */
    void requestClassStart();

    /** Whether this user may operate the interactive (H5) courseware, each time it changes. */
    Observable<Boolean> getObservableOfH5PPTAuth();

    /** Each broadcast (the teacher's whole-room speech) beginning or ending. */
    Observable<com.baijiayun.livecore.models.LPBroadcastModel> getObservableOfBroadcastBegin();

    /** Each start of the class. */
    Observable<Integer> getObservableOfClassStart();

    /** Each end of the class. */
    Observable<Integer> getObservableOfClassEnd();

    /** Whether this user only audits the class (may not speak). */
    boolean isAudition();

    /** Each change of this assistant's permissions. */
    Observable<LPAdminAuthModel> getObservableOfAdminAuth();
}
