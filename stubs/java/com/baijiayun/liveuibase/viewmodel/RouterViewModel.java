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
}
