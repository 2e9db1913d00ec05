// Stand-in for the live SDK's speaking queue (the SDK core is not in the tree): the members the
// built UI code calls.
package com.baijiayun.livecore.viewmodels;

public interface SpeakQueueVM {
    /** Invites the user [userId] to speak (invite true) or withdraws the invitation (false). */
    void sendSpeakInviteReq(String userId, boolean invite);
}
