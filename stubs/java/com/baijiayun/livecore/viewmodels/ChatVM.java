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

    /** Whether this user may chat in private (whisper) in this room. */
    boolean canWhisper();

    /** Whether the room's chat is forbidden for this user now (for the whole room or the group). */
    boolean isChatForbidden();

    /** Whether this user alone was forbidden to chat. */
    boolean isSelfChatForbid();

    /** Each change of whether this user alone is forbidden to chat. */
    Observable<Boolean> getObservableOfIsSelfChatForbid();

    /** Sends a text message to the room. */
    void sendMessage(String content);

    /** Sends an uploaded picture to the room, or to [toUser] alone when given. */
    void sendImageMessage(String url, com.baijiayun.livebase.models.imodels.IUserModel toUser);

    /** Uploads the picture file at [path]; its address arrives when it is up. */
    Observable<String> requestUploadImage(String path);

    /** The messages pinned over the chat now. */
    java.util.List<com.baijiayun.livecore.models.LPMessageModel> getStickyMessages();

    /** Each change of the pinned messages. */
    Observable<java.util.List<com.baijiayun.livecore.models.LPMessageModel>> getObservableOfStickyMessages();

    /** Pins [messages] over the chat (the whole list pinned). */
    void requestStickyMessage(java.util.List<com.baijiayun.livecore.models.LPMessageModel> messages);

    /** Takes the pinned [message] away. */
    void removeStickyMessage(com.baijiayun.livecore.models.LPMessageModel message);

    /** Asks to recall the message [messageId] sent by [fromUserId]; the recall arrives on getObservableOfMsgRevoke. */
    void requestMsgRevoke(String messageId, String fromUserId);

    /** Asks for [text] translated; the result, under [messageId], arrives on getObservableOfMessageTranslateResult. */
    void requestTranslateMessage(String text, String messageId, String fromLanguage, String toLanguage);

    Observable<com.baijiayun.livecore.models.LPMessageTranslateModel> getObservableOfMessageTranslateResult();

    /** Asks for [count] private messages with the user [userNumber] before [lastMessageId] ("" for the latest). */
    void requestWhisperList(String userNumber, String lastMessageId, int count);

    /** Each page of private messages asked for, oldest first. */
    Observable<java.util.List<IMessageModel>> getObservableOfWhisperList();

    /** Forbids [user] to chat for [seconds] (-1: allows again). */
    void forbidChat(com.baijiayun.livebase.models.imodels.IUserModel user, long seconds);
}
