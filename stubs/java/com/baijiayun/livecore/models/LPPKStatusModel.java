// Stand-in for the live SDK's PK state (the SDK core and the room server are not in the tree):
// a PK between two users that the room votes on, as the PK window shows it.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;

import java.util.List;

public class LPPKStatusModel {
    /** Started, voting, or over. */
    public LPConstants.LPPKStatus status;
    /** The two contestants, left then right. */
    public List<LPVoteUserModel> userList;
    /** How long the vote lasts, in seconds. */
    public long duration;
    /** When the vote began, in epoch seconds (server time). */
    public long beginTime;
    /** The number of the contestant this user voted for, or empty. */
    public String voteUserNumber;
}
