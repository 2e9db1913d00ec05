// Stand-in for the live SDK's invitation to speak (the SDK core is not in the tree).
package com.baijiayun.livecore.models;

public class LPSpeakInviteModel {
    /** The id of the user invited. */
    public String to;
    /** 1: invited; 0: the invitation withdrawn. */
    public int invite;
}
