// Stand-in for the live UI library's router model (it is not in the tree; its callers are): the
// state the live room screen's parts share, with only the members the built UI code uses.
package com.baijiayun.liveuibase.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livecore.context.LiveRoom;

public class RouterViewModel extends ViewModel {
    /** The room entered; null until the room has been entered (see isLiveRoomInitialized). */
    public LiveRoom liveRoom;
    private final MutableLiveData<String> actionCloseWebpage = new MutableLiveData<>();
    /** Asks the room screen to enter the room again (the value: whether to keep the current state). */
    private final MutableLiveData<Boolean> actionReEnterRoom = new MutableLiveData<>();
    /** Asks the room screen to take the error pad away. */
    private final MutableLiveData<kotlin.Unit> actionDismissError = new MutableLiveData<>();
    /** Asks the room screen to take the lottery panel away. */
    private final MutableLiveData<kotlin.Unit> actionDismissLottery = new MutableLiveData<>();
    /**
     * Asks the room screen to show (true) or end picture-in-picture, with the view it was asked
     * from.
     */
    private final MutableLiveData<kotlin.Pair<Boolean, android.view.View>> actionShowPiP = new MutableLiveData<>();
    /** Asks the room screen to fit its video views again (after picture-in-picture). */
    private final MutableLiveData<kotlin.Unit> changeAspectRatio = new MutableLiveData<>();
    /** Whether the room's video is in the picture-in-picture window now. */
    private boolean inPiP;
    /** The user picked to be mentioned (@) in the message being written. */
    private final MutableLiveData<com.baijiayun.livebase.models.imodels.IUserModel> chooseAtUser = new MutableLiveData<>();
    /** The user chatted with in private now, or null for the whole room. */
    private final MutableLiveData<com.baijiayun.livebase.models.imodels.IUserModel> privateChatUser = new MutableLiveData<>();
    /** Whether a broadcast (the teacher's whole-room speech) is on. */
    private final MutableLiveData<Boolean> broadcastStatus = new MutableLiveData<>();
    /** The state of this user's application to speak (2: granted). */
    private final MutableLiveData<Integer> speakApplyStatus = new MutableLiveData<>();
    /** Whether the teacher gave this user the brush. */
    private boolean getDrawingAuth;
    /** Asks the room screen to close the shop (true). */
    private final MutableLiveData<Boolean> actionCloseShopFragment = new MutableLiveData<>();
    /** Whether the room runs on a TV, moved through with a remote's keys instead of touch. */
    private boolean tvMode;
    /** Whether the room is a live show (with a shop), whose panels get the show's look. */
    private boolean supportLiveShow;
    /** Whether the room shows the enterprise layout (docked windows instead of floating ones). */
    private boolean liveEE;
    /** Whether the question-and-answer window is open. */
    private boolean qaOpen;
    /** Whether a question was published since the published tab was last looked at. */
    private final MutableLiveData<Boolean> hasNewQaPublished = new MutableLiveData<>();
    /** Asks the question-and-answer window to show this user's own questions (after asking one). */
    private final MutableLiveData<Boolean> action2MyQAList = new MutableLiveData<>();
    /** Asks the room screen to turn this device's microphone on (after asking for the permission). */
    private final MutableLiveData<Boolean> actionAttachLocalAudio = new MutableLiveData<>();
    /** Asks the room screen to turn this device's camera on (true) or off. */
    private final MutableLiveData<Boolean> actionAttachLocalVideo = new MutableLiveData<>();
    /** Whether the teacher wants the camera on when the class starts (the preview before class). */
    private final MutableLiveData<Boolean> shouldAttachVideo = new MutableLiveData<>();
    /** Asks the room screen to show its list of Bluetooth handwriting boards to connect. */
    private final MutableLiveData<kotlin.Unit> actionShowBleDialog = new MutableLiveData<>();

    /** Whether a screen share is being started (asked by this user) now. */
    private boolean doOnStartScreenShare;
    /** Tells the speakers' panel that a screen share ended while the app was in the background. */
    private final MutableLiveData<kotlin.Unit> screenShareEndBackstage = new MutableLiveData<>();

    public boolean getDoOnStartScreenShare() {
        return doOnStartScreenShare;
    }

    public void setDoOnStartScreenShare(boolean doOnStartScreenShare) {
        this.doOnStartScreenShare = doOnStartScreenShare;
    }

    public MutableLiveData<kotlin.Unit> getScreenShareEndBackstage() {
        return screenShareEndBackstage;
    }

    /** Asks the courseware to change its drawing tool. */
    private final MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData> actionNavigateToPPTDrawing = new MutableLiveData<>();
    /** Whether this user was brought onto the stage by the teacher. */
    private boolean activeUserAdd;

    public MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData> getActionNavigateToPPTDrawing() {
        return actionNavigateToPPTDrawing;
    }

    public boolean getActiveUserAdd() {
        return activeUserAdd;
    }

    public void setActiveUserAdd(boolean activeUserAdd) {
        this.activeUserAdd = activeUserAdd;
    }

    /** Whether this user may draw on the courseware: teachers and assistants, students given the brush. */
    public boolean canStudentDraw() {
        return liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant() || getDrawingAuth;
    }

    /** Ends showing an item full screen, if one is. */
    public void exitFullScreen() {
        kotlin.Pair<Boolean, com.baijiayun.liveuibase.speaklist.Switchable> full = switch2FullScreen.getValue();
        if (full != null && full.getFirst()) {
            switch2FullScreen.setValue(new kotlin.Pair<>(false, full.getSecond()));
        }
    }

    public MutableLiveData<Boolean> getActionAttachLocalVideo() {
        return actionAttachLocalVideo;
    }

    public MutableLiveData<Boolean> getShouldAttachVideo() {
        return shouldAttachVideo;
    }

    /** Whether the camera is to be on when the class starts (off until asked). */
    public boolean getShouldAttachVideoValue() {
        Boolean value = shouldAttachVideo.getValue();
        return value != null && value;
    }

    public MutableLiveData<kotlin.Unit> getActionShowBleDialog() {
        return actionShowBleDialog;
    }

    public boolean isLiveRoomInitialized() {
        return liveRoom != null;
    }

    public MutableLiveData<Boolean> getActionReEnterRoom() {
        return actionReEnterRoom;
    }

    public MutableLiveData<kotlin.Unit> getActionDismissError() {
        return actionDismissError;
    }

    public boolean isSupportLiveShow() {
        return supportLiveShow;
    }

    public void setSupportLiveShow(boolean supportLiveShow) {
        this.supportLiveShow = supportLiveShow;
    }

    public boolean getQaOpen() {
        return qaOpen;
    }

    public void setQaOpen(boolean qaOpen) {
        this.qaOpen = qaOpen;
    }

    public MutableLiveData<Boolean> getHasNewQaPublished() {
        return hasNewQaPublished;
    }

    public MutableLiveData<Boolean> getAction2MyQAList() {
        return action2MyQAList;
    }

    public MutableLiveData<Boolean> getActionAttachLocalAudio() {
        return actionAttachLocalAudio;
    }

    public boolean isLiveEE() {
        return liveEE;
    }

    public void setLiveEE(boolean liveEE) {
        this.liveEE = liveEE;
    }

    /** The web page shown over the room; "" when it was closed. */
    public MutableLiveData<String> getActionCloseWebpage() {
        return actionCloseWebpage;
    }

    public MutableLiveData<kotlin.Unit> getActionDismissLottery() {
        return actionDismissLottery;
    }

    public boolean isTvMode() {
        return tvMode;
    }

    public void setTvMode(boolean tvMode) {
        this.tvMode = tvMode;
    }

    public MutableLiveData<kotlin.Pair<Boolean, android.view.View>> getActionShowPiP() {
        return actionShowPiP;
    }

    public MutableLiveData<kotlin.Unit> getChangeAspectRatio() {
        return changeAspectRatio;
    }

    public boolean isInPiP() {
        return inPiP;
    }

    public void setInPiP(boolean inPiP) {
        this.inPiP = inPiP;
    }

    public MutableLiveData<com.baijiayun.livebase.models.imodels.IUserModel> getChooseAtUser() {
        return chooseAtUser;
    }

    public MutableLiveData<com.baijiayun.livebase.models.imodels.IUserModel> getPrivateChatUser() {
        return privateChatUser;
    }

    public MutableLiveData<Boolean> getBroadcastStatus() {
        return broadcastStatus;
    }

    public MutableLiveData<Integer> getSpeakApplyStatus() {
        return speakApplyStatus;
    }

    public boolean isGetDrawingAuth() {
        return getDrawingAuth;
    }

    public void setGetDrawingAuth(boolean getDrawingAuth) {
        this.getDrawingAuth = getDrawingAuth;
    }

    public MutableLiveData<Boolean> getActionCloseShopFragment() {
        return actionCloseShopFragment;
    }

    /** The room's courseware view (the PPT area), once the PPT panel made it. */
    private com.baijiayun.liveuibase.ppt.PadPPTView ppt;
    /** What the main video place shows now (a speaker or the placeholder). */
    private com.baijiayun.liveuibase.speaklist.Switchable mainVideoItem;
    /** Asks the main video panel to show the item (the last one asked for is in the main place). */
    private final MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> switch2MainVideo = new MutableLiveData<>();
    /** Asks the speaker list to show the item. */
    private final MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> switch2SpeakList = new MutableLiveData<>();
    /** Asks the big area to show the item (the last one asked for is in the big area). */
    private final MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> switch2MaxScreen = new MutableLiveData<>();
    /** Asks the room screen to show the item full screen (true) or to end that. */
    private final MutableLiveData<kotlin.Pair<Boolean, com.baijiayun.liveuibase.speaklist.Switchable>> switch2FullScreen = new MutableLiveData<>();
    /** Asks the main video panel to take the item away. */
    private final MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> removeMainVideo = new MutableLiveData<>();
    /** The presenter changed: the presenter's id ("" for none) and media. */
    private final MutableLiveData<kotlin.Pair<String, com.baijiayun.livecore.models.imodels.IMediaModel>> notifyPresenterChange = new MutableLiveData<>();
    /** Whether the class is on. */
    private final MutableLiveData<Boolean> classStarted = new MutableLiveData<>();
    /** Asks the main video panel to show its placeholder again. */
    private final MutableLiveData<kotlin.Unit> resetMainVideoItem = new MutableLiveData<>();
    /** The class ended. */
    private final MutableLiveData<kotlin.Unit> classEnd = new MutableLiveData<>();
    /** Asks the main video to go full screen (true). */
    private final MutableLiveData<Boolean> actionAutoMainVideo2FullScreen = new MutableLiveData<>();
    /** Asks the speakers' panel to publish (true) or stop this device's camera and microphone. */
    private final MutableLiveData<Boolean> actionAttachLocalAVideo = new MutableLiveData<>();
    /** The user to mention (@) in the message being written, picked from the room's list. */
    private final MutableLiveData<com.baijiayun.livebase.models.imodels.IUserModel> atUser = new MutableLiveData<>();
    /** The message quoted by the one being written, with its text as shown; null for none. */
    private final MutableLiveData<kotlin.Pair<com.baijiayun.livecore.models.LPMessageReferenceModel, android.text.SpannableStringBuilder>> referenceModel = new MutableLiveData<>();
    /** The colour last chosen for a drawing tool. */
    private final MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData> drawColorChange = new MutableLiveData<>();
    /** The stroke width last chosen for a drawing tool. */
    private final MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData> drawWidthChange = new MutableLiveData<>();
    /** The shape last chosen for the shape tool. */
    private final MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow.OnShapeChangeModel> drawGraphChange = new MutableLiveData<>();
    /** The text size last chosen for the text tool. */
    private final MutableLiveData<Integer> drawTextSizeChange = new MutableLiveData<>();
    /** The users whose raised hand waits for an answer, in the order they raised it. */
    private final MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>> handsupList = new MutableLiveData<>();
    /** The room was entered and its main screen may be shown (true). */
    private final MutableLiveData<Boolean> actionNavigateToMain = new MutableLiveData<>();

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public com.baijiayun.liveuibase.ppt.PadPPTView getPpt() {
        return ppt;
    }

    public void setPpt(com.baijiayun.liveuibase.ppt.PadPPTView ppt) {
        this.ppt = ppt;
    }

    public com.baijiayun.liveuibase.speaklist.Switchable getMainVideoItem() {
        return mainVideoItem;
    }

    public void setMainVideoItem(com.baijiayun.liveuibase.speaklist.Switchable mainVideoItem) {
        this.mainVideoItem = mainVideoItem;
    }

    public MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> getSwitch2MainVideo() {
        return switch2MainVideo;
    }

    public MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> getSwitch2SpeakList() {
        return switch2SpeakList;
    }

    public MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> getSwitch2MaxScreen() {
        return switch2MaxScreen;
    }

    public MutableLiveData<kotlin.Pair<Boolean, com.baijiayun.liveuibase.speaklist.Switchable>> getSwitch2FullScreen() {
        return switch2FullScreen;
    }

    /** The item in the big area now: the last one sent there. */
    public com.baijiayun.liveuibase.speaklist.Switchable getMaxScreenItem() {
        return switch2MaxScreen.getValue();
    }

    /** The item in the main video place now: the last one sent there. */
    public com.baijiayun.liveuibase.speaklist.Switchable getMainScreenItem() {
        return switch2MainVideo.getValue();
    }

    public MutableLiveData<com.baijiayun.liveuibase.speaklist.Switchable> getRemoveMainVideo() {
        return removeMainVideo;
    }

    public MutableLiveData<kotlin.Pair<String, com.baijiayun.livecore.models.imodels.IMediaModel>> getNotifyPresenterChange() {
        return notifyPresenterChange;
    }

    public MutableLiveData<Boolean> isClassStarted() {
        return classStarted;
    }

    public MutableLiveData<kotlin.Unit> getResetMainVideoItem() {
        return resetMainVideoItem;
    }

    public MutableLiveData<kotlin.Unit> getClassEnd() {
        return classEnd;
    }

    public MutableLiveData<Boolean> getActionAutoMainVideo2FullScreen() {
        return actionAutoMainVideo2FullScreen;
    }

    public MutableLiveData<Boolean> getActionAttachLocalAVideo() {
        return actionAttachLocalAVideo;
    }

    public MutableLiveData<com.baijiayun.livebase.models.imodels.IUserModel> getAtUser() {
        return atUser;
    }

    public MutableLiveData<kotlin.Pair<com.baijiayun.livecore.models.LPMessageReferenceModel, android.text.SpannableStringBuilder>> getReferenceModel() {
        return referenceModel;
    }

    public MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData> getDrawColorChange() {
        return drawColorChange;
    }

    public MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData> getDrawWidthChange() {
        return drawWidthChange;
    }

    public MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow.OnShapeChangeModel> getDrawGraphChange() {
        return drawGraphChange;
    }

    public MutableLiveData<Integer> getDrawTextSizeChange() {
        return drawTextSizeChange;
    }

    public MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>> getHandsupList() {
        return handsupList;
    }

    public MutableLiveData<Boolean> getActionNavigateToMain() {
        return actionNavigateToMain;
    }

    /** Asks the room to swap the PPT and the main video for everyone (true) or to swap them back. */
    public void requestPPTVideoSwitch(boolean switchToMain) {
        liveRoom.requestPPTVideoSwitch(switchToMain);
    }

    /** The tabs of the question-and-answer window: every question, those to answer, to publish, published. */
    public enum QATabStatus {
        AllStatus, ToAnswer, ToPublish, Published
    }

    /** This user entered the command lottery (their command was sent). */
    private final MutableLiveData<Boolean> notifyLotteryEnd = new MutableLiveData<>();

    public MutableLiveData<Boolean> getNotifyLotteryEnd() {
        return notifyLotteryEnd;
    }

    /** Asks the chat to send the picture file at this path. */
    private final MutableLiveData<String> sendPictureMessage = new MutableLiveData<>();

    public MutableLiveData<String> getSendPictureMessage() {
        return sendPictureMessage;
    }

    /** Asks to offer saving the chat picture at this address. */
    private final MutableLiveData<String> showSavePicDialog = new MutableLiveData<>();

    public MutableLiveData<String> getShowSavePicDialog() {
        return showSavePicDialog;
    }

    /** Asks the chat list to go to its last message. */
    private final MutableLiveData<Boolean> action2ChatBottom = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAction2ChatBottom() {
        return action2ChatBottom;
    }

    /** A command lottery began. */
    private final MutableLiveData<com.baijiayun.livecore.models.LPCommandLotteryModel> actionCommandLotteryStart = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livecore.models.LPCommandLotteryModel> getActionCommandLotteryStart() {
        return actionCommandLotteryStart;
    }

    /** A lottery was drawn. */
    private final MutableLiveData<com.baijiayun.livecore.models.LPLotteryResultModel> action2Lottery = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livecore.models.LPLotteryResultModel> getAction2Lottery() {
        return action2Lottery;
    }

    /** The message that mentioned (@) this user and is not seen yet; null for none. */
    private final MutableLiveData<com.baijiayun.livecore.models.imodels.IMessageModel> showAtUserReminder = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livecore.models.imodels.IMessageModel> getShowAtUserReminder() {
        return showAtUserReminder;
    }

    /** Asks the room screen to open (true) the discussion panel. */
    private final MutableLiveData<Boolean> action2Discussion = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAction2Discussion() {
        return action2Discussion;
    }

    /** Whether the chat tab is the one shown (true), or asks to leave it (false). */
    private final MutableLiveData<Boolean> action2Chat = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAction2Chat() {
        return action2Chat;
    }

    /** The unread messages counted on the chat tab. */
    private final MutableLiveData<Integer> redPointNumber = new MutableLiveData<>();

    public MutableLiveData<Integer> getRedPointNumber() {
        return redPointNumber;
    }

    /** Asks the room screen to open the message box (with this text). */
    private final MutableLiveData<String> actionShowSendMessageFragment = new MutableLiveData<>();

    public MutableLiveData<String> getActionShowSendMessageFragment() {
        return actionShowSendMessageFragment;
    }

    /** Asks the room screen to report this message. */
    private final MutableLiveData<com.baijiayun.livecore.models.imodels.IMessageModel> action2Report = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livecore.models.imodels.IMessageModel> getAction2Report() {
        return action2Report;
    }

    /** Asks the room screen to show this text briefly. */
    private final MutableLiveData<String> actionShowToast = new MutableLiveData<>();

    public MutableLiveData<String> getActionShowToast() {
        return actionShowToast;
    }

    /** An invitation to speak to this user id was sent (true) or taken back; its time-out starts or ends. */
    private final MutableLiveData<kotlin.Pair<String, Boolean>> timeOutStart = new MutableLiveData<>();

    public MutableLiveData<kotlin.Pair<String, Boolean>> getTimeOutStart() {
        return timeOutStart;
    }

    /** Whether a command lottery is on. */
    private boolean lotterying;
    /** Whether the next user picked is the one to chat with in private. */
    private boolean choosePrivateChatUser;
    /** Whether the chat (and so its user menu's chat items) is shown in this room. */
    private boolean chatLabelVisible = true;
    /** The numbers of the users forbidden to chat. */
    private final java.util.Set<String> forbidChatUserNums = new java.util.HashSet<>();
    /** The ids of the users invited to speak who have not answered. */
    private final java.util.Set<String> invitingUserIds = new java.util.HashSet<>();

    public boolean isLotterying() {
        return lotterying;
    }

    public void setLotterying(boolean lotterying) {
        this.lotterying = lotterying;
    }

    public boolean getChoosePrivateChatUser() {
        return choosePrivateChatUser;
    }

    public void setChoosePrivateChatUser(boolean choosePrivateChatUser) {
        this.choosePrivateChatUser = choosePrivateChatUser;
    }

    public boolean getChatLabelVisible() {
        return chatLabelVisible;
    }

    public void setChatLabelVisible(boolean chatLabelVisible) {
        this.chatLabelVisible = chatLabelVisible;
    }

    public java.util.Set<String> getForbidChatUserNums() {
        return forbidChatUserNums;
    }

    public java.util.Set<String> getInvitingUserIds() {
        return invitingUserIds;
    }

    /** The number of views in the speakers' list. */
    private final MutableLiveData<Integer> speakListCount = new MutableLiveData<>();

    public MutableLiveData<Integer> getSpeakListCount() {
        return speakListCount;
    }

    /** A speaker's media changed (camera or microphone on or off). */
    private final MutableLiveData<com.baijiayun.livecore.models.imodels.IMediaModel> notifyRemotePlayableChanged = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livecore.models.imodels.IMediaModel> getNotifyRemotePlayableChanged() {
        return notifyRemotePlayableChanged;
    }

    /** This device's camera and microphone are to be on (true) or off. */
    private final MutableLiveData<kotlin.Pair<Boolean, Boolean>> notifyLocalPlayableChanged = new MutableLiveData<>();

    public MutableLiveData<kotlin.Pair<Boolean, Boolean>> getNotifyLocalPlayableChanged() {
        return notifyLocalPlayableChanged;
    }

    /** This device's camera is to be on (true) or off. */
    private final MutableLiveData<Boolean> notifyLocalVideoChanged = new MutableLiveData<>();

    public MutableLiveData<Boolean> getNotifyLocalVideoChanged() {
        return notifyLocalVideoChanged;
    }

    /** This user closed the remote item's video. */
    private final MutableLiveData<com.baijiayun.liveuibase.speaklist.item.RemoteItem> notifyCloseRemoteVideo = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.liveuibase.speaklist.item.RemoteItem> getNotifyCloseRemoteVideo() {
        return notifyCloseRemoteVideo;
    }

    /** An award was given. */
    private final MutableLiveData<com.baijiayun.livecore.models.LPInteractionAwardModel> notifyAward = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livecore.models.LPInteractionAwardModel> getNotifyAward() {
        return notifyAward;
    }

    /** The presenter of the mixed stream changed. */
    private final MutableLiveData<com.baijiayun.livebase.models.LPUserModel> notifyMixModePresenterChange = new MutableLiveData<>();

    public MutableLiveData<com.baijiayun.livebase.models.LPUserModel> getNotifyMixModePresenterChange() {
        return notifyMixModePresenterChange;
    }

    /** This user was put out of the room. */
    private final MutableLiveData<kotlin.Unit> kickOut = new MutableLiveData<>();

    public MutableLiveData<kotlin.Unit> getKickOut() {
        return kickOut;
    }

    /** The teacher's outside camera: its user id and item. */
    private final MutableLiveData<kotlin.Pair<String, com.baijiayun.liveuibase.speaklist.Switchable>> extCameraData = new MutableLiveData<>();

    public MutableLiveData<kotlin.Pair<String, com.baijiayun.liveuibase.speaklist.Switchable>> getExtCameraData() {
        return extCameraData;
    }

    /** Asks the room screen to show the award given to the named user. */
    private final MutableLiveData<kotlin.Pair<String, com.baijiayun.livecore.models.LPInteractionAwardModel>> action2Award = new MutableLiveData<>();

    public MutableLiveData<kotlin.Pair<String, com.baijiayun.livecore.models.LPInteractionAwardModel>> getAction2Award() {
        return action2Award;
    }

    /** Each user's awards by user number. */
    private final java.util.Map<String, com.baijiayun.livecore.models.LPInteractionAwardModel.AwardRecord> awardRecord = new java.util.HashMap<>();

    public java.util.Map<String, com.baijiayun.livecore.models.LPInteractionAwardModel.AwardRecord> getAwardRecord() {
        return awardRecord;
    }

    // The courseware area's actions (whiteboard pages, PPT errors, remarks) and a toast.
    private final MutableLiveData<Integer> notifyPPTPageCurrent = new MutableLiveData<>();
    private final MutableLiveData<kotlin.Unit> addPPTWhiteboardPage = new MutableLiveData<>();
    private final MutableLiveData<Integer> deletePPTWhiteboardPage = new MutableLiveData<>();
    private final MutableLiveData<kotlin.Pair<String, Integer>> changePPTPage = new MutableLiveData<>();
    private final MutableLiveData<com.baijiayun.livebase.context.LPError> action2PPTError = new MutableLiveData<>();
    private final MutableLiveData<kotlin.Unit> action2AnimPPTLoadFinish = new MutableLiveData<>();
    private final MutableLiveData<kotlin.Unit> closeDrawingMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> remarkEnable = new MutableLiveData<>();
    private final MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData> editTextShape = new MutableLiveData<>();

    public MutableLiveData<Integer> getNotifyPPTPageCurrent() {
        return notifyPPTPageCurrent;
    }

    public MutableLiveData<kotlin.Unit> getAddPPTWhiteboardPage() {
        return addPPTWhiteboardPage;
    }

    public MutableLiveData<Integer> getDeletePPTWhiteboardPage() {
        return deletePPTWhiteboardPage;
    }

    public MutableLiveData<kotlin.Pair<String, Integer>> getChangePPTPage() {
        return changePPTPage;
    }

    public MutableLiveData<com.baijiayun.livebase.context.LPError> getAction2PPTError() {
        return action2PPTError;
    }

    public MutableLiveData<kotlin.Unit> getAction2AnimPPTLoadFinish() {
        return action2AnimPPTLoadFinish;
    }

    public MutableLiveData<kotlin.Unit> getCloseDrawingMode() {
        return closeDrawingMode;
    }

    public MutableLiveData<Boolean> getRemarkEnable() {
        return remarkEnable;
    }

    public MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData> getEditTextShape() {
        return editTextShape;
    }

    /** Shows [message] in a toast over the app. */
    public void showToast(String message) {
        android.app.Application app = com.baijiayun.livecore.LiveSDK.getApplication();
        if (app != null) android.widget.Toast.makeText(app, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
