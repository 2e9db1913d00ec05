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
}
