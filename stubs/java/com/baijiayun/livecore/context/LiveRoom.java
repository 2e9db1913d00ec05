// Stand-in for the live SDK's room (its core and the room server it talks to are not in the tree):
// what the UI layer reads from an entered room, with only the members the built UI code calls.
// The room screen stand-in (liveuibase.base.LiveRoomActivity) reads the room's state from the
// server stand-in directly; this type is what the UI layer's parts are handed.
package com.baijiayun.livecore.context;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPRoomInfo;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;

import io.reactivex.Observable;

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

    /** The courseware pages open in the room. */
    DocListVM getDocListVM();
}
