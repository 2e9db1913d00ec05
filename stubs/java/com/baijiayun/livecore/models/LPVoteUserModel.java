// Stand-in for the live SDK's PK contestant (the SDK core and the room server are not in the
// tree): one of the two users in a PK with the votes they have.
package com.baijiayun.livecore.models;

public class LPVoteUserModel {
    public String name;
    public String number;
    public String avatar;
    public int voteCount;
}
