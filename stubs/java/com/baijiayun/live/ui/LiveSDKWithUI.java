// Stand-in for the live-class SDK's room entry (the SDK and its room server are not here): checks
// the signed entry parameters and records the room entered; no room screen opens.
package com.baijiayun.live.ui;

import android.content.Context;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;

public class LiveSDKWithUI {
    private static LPSignEnterRoomModel currentRoom;

    public static synchronized void enterRoom(Context context, LPSignEnterRoomModel model) {
        if (model.roomId <= 0 || model.sign == null || model.sign.isEmpty()) {
            throw new IllegalArgumentException("invalid room " + model.roomId);
        }
        currentRoom = model;
    }

    public static synchronized LPSignEnterRoomModel getCurrentRoom() {
        return currentRoom;
    }
}
