// Stand-in for the live-class SDK's room description (the SDK core is not in the tree).
package com.baijiayun.livecore.models;

public class LPRoomInfo {
    public String roomId;
    public String title;
}
