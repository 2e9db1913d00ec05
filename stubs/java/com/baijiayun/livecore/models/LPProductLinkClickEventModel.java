// Stand-in for the live SDK's report of a product link tapped in chat (the SDK core and the room
// server are not in the tree): who tapped which link in which room.
package com.baijiayun.livecore.models;

public class LPProductLinkClickEventModel {
    public String productLink;
    public String roomId;
    public int groupId;
    public String userName;
    public String userNumber;
}
