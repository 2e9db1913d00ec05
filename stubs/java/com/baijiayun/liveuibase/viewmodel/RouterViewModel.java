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

    public boolean isLiveRoomInitialized() {
        return liveRoom != null;
    }

    /** The web page shown over the room; "" when it was closed. */
    public MutableLiveData<String> getActionCloseWebpage() {
        return actionCloseWebpage;
    }
}
