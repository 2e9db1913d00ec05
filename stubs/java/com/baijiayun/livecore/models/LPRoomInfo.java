// Stand-in for the live-class SDK's room description (the SDK core is not in the tree).
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;

public class LPRoomInfo {
    public String roomId;
    public String title;
    /** The graphic live's settings, kept up to date as they change. */
    public LPGraphicLiveConfigModel graphicLiveConfig;
    /** The kind of room (one class, small groups, ...). */
    public LPConstants.LPRoomType roomType;
    /** 1 or 2 when the room is a new-style group live. */
    public int newGroupLive;
    /** Whether the class is a recording played as if live (mock live). */
    public boolean isMockLive;
    /** Whether the class is pushed from an outside streamer (push live). */
    public boolean isPushLive;
    /** The media engine the room runs on (3 and up: engines with beauty filters; 5: needs Bluetooth permission). */
    public int webRTCType;
}
