/*
 * Lists the Chat scope's compile-time constants: three action ids, six prop ids, five key strings
 * in the SendMessage action field group, and four in the ShowOrHideBulletMsg prop field group. Key
 * strings are the constant name without Action_ or Prop_ and without the underscore after Chat, as
 * in ChatSendMessageFields_kStringMsgText.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chat;

public class WRViewModel {
    //action
    public static final int Action_Chat_kBooleanHideOrShowChatView = 413725;
    public static final int Action_Chat_kBooleanHideOrShowBulletPanel = 411894;
    public static final int Action_Chat_kMapSendMessage = 1071283;

    //prop
    public static final int Prop_Chat_kBooleanTimerCardVisible = 569056;
    public static final int Prop_Chat_kBooleanUnfoldState = 288152;
    public static final int Prop_Chat_kBooleanMsgNewUnread = 469157;
    public static final int Prop_Chat_kStringPlaceholder = 597363;
    public static final int Prop_Chat_kMapShowOrHideBulletMsg = 321459;
    /**
     * Prop_Chat_kUnfoldBreathe is the only prop id here whose name has no type tag such as
     * kBoolean or kMap.
     */
    public static final int Prop_Chat_kUnfoldBreathe = 882046;

    //action.fields
    //action.Chat_SendMessageFields
    public static final String Action_Chat_SendMessageFields_kIntegerItemType = "ChatSendMessageFields_kIntegerItemType";
    public static final String Action_Chat_SendMessageFields_kStringMsgText = "ChatSendMessageFields_kStringMsgText";
    public static final String Action_Chat_SendMessageFields_kStringMsgImagePath = "ChatSendMessageFields_kStringMsgImagePath";
    public static final String Action_Chat_SendMessageFields_kIntegerImageElemLevel = "ChatSendMessageFields_kIntegerImageElemLevel";
    public static final String Action_Chat_SendMessageFields_kIntegerImageElemFormat = "ChatSendMessageFields_kIntegerImageElemFormat";

    //prop.fields
    //prop.Chat_ShowOrHideBulletMsgFields
    public static final String Prop_Chat_ShowOrHideBulletMsgFields_kBooleanIsShowEmoji = "ChatShowOrHideBulletMsgFields_kBooleanIsShowEmoji";
    /**
     * Names keep their mixed case inside keys: this field spells Bulletmsg with a lowercase m,
     * giving ChatShowOrHideBulletMsgFields_kBooleanShowBulletmsgPanel, while the group stem uses
     * BulletMsg.
     */
    public static final String Prop_Chat_ShowOrHideBulletMsgFields_kBooleanShowBulletmsgPanel = "ChatShowOrHideBulletMsgFields_kBooleanShowBulletmsgPanel";
    public static final String Prop_Chat_ShowOrHideBulletMsgFields_kBooleanIsShowChat = "ChatShowOrHideBulletMsgFields_kBooleanIsShowChat";
    public static final String Prop_Chat_ShowOrHideBulletMsgFields_kBooleanIsImmersive = "ChatShowOrHideBulletMsgFields_kBooleanIsImmersive";

}
