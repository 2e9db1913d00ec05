// Stand-in for the live SDK's room (its core and the room server it talks to are not in the tree):
// what the UI layer reads from an entered room, with only the members the built UI code calls.
// The room screen stand-in (liveuibase.base.LiveRoomActivity) reads the room's state from the
// server stand-in directly; this type is what the UI layer's parts are handed.
package com.baijiayun.livecore.context;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;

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
}
