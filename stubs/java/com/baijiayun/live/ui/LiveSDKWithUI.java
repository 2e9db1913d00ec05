// Stand-in for the live-class SDK's room entry (the SDK and its room server are not here): checks
// the signed entry parameters, records the room entered and opens the room screen stand-in, which
// enters the room on the room server with them.
package com.baijiayun.live.ui;

import android.content.Context;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.liveuibase.base.LiveRoomActivity;

public class LiveSDKWithUI {
    private static LPSignEnterRoomModel currentRoom;

    public static synchronized void enterRoom(Context context, LPSignEnterRoomModel model) {
        if (model.roomId <= 0 || model.sign == null || model.sign.isEmpty()) {
            throw new IllegalArgumentException("invalid room " + model.roomId);
        }
        currentRoom = model;
        context.startActivity(LiveRoomActivity.intentFor(context, model.roomId, model.userName, model.userNumber)
                .putExtra(LiveRoomActivity.EXTRA_USER_AVATAR, model.userAvatar)
                .putExtra(LiveRoomActivity.EXTRA_USER_ROLE, model.userType == null ? 0 : model.userType.getType())
                .putExtra(LiveRoomActivity.EXTRA_SIGN, model.sign));
    }

    public static synchronized LPSignEnterRoomModel getCurrentRoom() {
        return currentRoom;
    }
}
