// Stand-in for the live SDK's chat state (the SDK core and the room server are not in the tree):
// the messages of a room's chat as they arrive and are recalled, as the built UI code reads them.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import io.reactivex.Observable;

public interface ChatVM {
    /** Each chat message of the room as it arrives. */
    Observable<IMessageModel> getObservableOfReceiveMessage();

    /** Each recall of messages (by id or by sender) as the server reports it. */
    Observable<LPMessageRevoke> getObservableOfMsgRevoke();

    /** Whether a message may mention (@) a user of the room. */
    boolean enableUserAtUser();

    /** Each change of whether the room's chat is forbidden (for all, or a group's). */
    Observable<com.baijiayun.livecore.models.LPRoomForbidChatResult> getObservableOfForbidAllChatStatus();

    /** Whether the whole room's chat is forbidden now. */
    boolean getForbidAllChatStatus();

    /** Forbids (true) or allows again the whole room's chat. */
    void requestForbidAllChat(boolean forbid);
}
