/*
 * Lists the IDs and keys a chat message bubble uses: int constants for bubble actions and
 * properties, and String constants for the fields of their Map payloads. Every field is a
 * compile-time constant, so Java inlines its value into readers, and an edit needs those readers
 * recompiled. Trailing comments give each entry's payload type.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chat_message_base;

/**
 * 气泡属性业务的Idl数据
 */
public class WRViewModel {
    // 气泡触发Action
    public static final int Action_ChatMsgBase_kReSendMessage = 731950; // 重发消息 // Emptytype
    public static final String Action_ChatMsgBase_SetMsgIdFields_kIntegerSetMsgIdTemplateType = "ChatMsgBaseSetMsgIdFields_kIntegerSetMsgIdTemplateType"; // 模板类型  （Integer类型）
    public static final String Action_ChatMsgBase_SetMsgIdFields_kStringSetMsgIdMsgId = "ChatMsgBaseSetMsgIdFields_kStringSetMsgIdMsgId"; // 消息id  （String类型）
    /**
     * The update-message keys reuse the SetMsgId field names, but their strings carry
     * UpdateMsgFields instead of SetMsgIdFields. The two Map payloads therefore use different keys
     * for the same template type and message id.
     */
    public static final String Action_ChatMsgBase_UpdateMsgFields_kIntegerSetMsgIdTemplateType = "ChatMsgBaseUpdateMsgFields_kIntegerSetMsgIdTemplateType"; // 模板类型  （Integer类型）
    public static final String Action_ChatMsgBase_UpdateMsgFields_kStringSetMsgIdMsgId = "ChatMsgBaseUpdateMsgFields_kStringSetMsgIdMsgId"; // 消息id  （String类型）

    /**
     * Only these two Map actions are tagged Custom Local in their comments.
     */
    public static final int Action_ChatMsgBase_kMapSetMsgId = 822579; // Custom Local 头像上绑定或更新一组消息id的回捞和上报数据 // Maptype
    public static final int Action_ChatMsgBase_kMapUpdateMsg = 309318; // Custom Local 保存头像对应的消息id // Maptype

    // 气泡属性数据更新
    public static final int Prop_ChatMsgBase_kMapInfo = 512886; // 气泡属性 // Maptype
    /**
     * Unlike its neighbours, this ID has no type word after k, so its payload type appears only in
     * the trailing comment, here Booltype.
     */
    public static final int Prop_ChatMsgBase_kRevokedMsg = 445527; // 包含消息id和消息stringType // Booltype
    /**
     * The info-field keys are sorted alphabetically by constant name, which groups them by type:
     * Boolean, then Integer, then String.
     */
    public static final String Prop_ChatMsgBase_InfoFields_kBooleanBaseInfoIsFromSelf = "ChatMsgBaseInfoFields_kBooleanBaseInfoIsFromSelf"; // 是否由自己发送  （Booleantype类型）
    public static final String Prop_ChatMsgBase_InfoFields_kIntegerBaseInfoMsgStatus = "ChatMsgBaseInfoFields_kIntegerBaseInfoMsgStatus"; // 消息发送状态  （Integer类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoMsgId = "ChatMsgBaseInfoFields_kStringBaseInfoMsgId"; // 消息Id  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoMyselfSendTo = "ChatMsgBaseInfoFields_kStringBaseInfoMyselfSendTo"; // 说给自己的私有文案  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoNickName = "ChatMsgBaseInfoFields_kStringBaseInfoNickName"; // 昵称id  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoPrivateLabel = "ChatMsgBaseInfoFields_kStringBaseInfoPrivateLabel"; // 私密气泡标签  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoReceiverName = "ChatMsgBaseInfoFields_kStringBaseInfoReceiverName"; // 消息接收方名字  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoSay = "ChatMsgBaseInfoFields_kStringBaseInfoSay"; // 正在说的主体文本  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoSayToMe = "ChatMsgBaseInfoFields_kStringBaseInfoSayToMe"; // 对我说  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoSendTo = "ChatMsgBaseInfoFields_kStringBaseInfoSendTo"; // 发送给 XXX  （String类型）
    public static final String Prop_ChatMsgBase_InfoFields_kStringBaseInfoTime = "ChatMsgBaseInfoFields_kStringBaseInfoTime"; // 发送时间 hh:mm  （String类型）
}
