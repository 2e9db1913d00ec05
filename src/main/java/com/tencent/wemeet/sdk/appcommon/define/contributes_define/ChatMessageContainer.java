/*
 * Holds the chat message contributes id and one extension id per message kind: file, emoji, open
 * app, red packet, red packet receipt, text, notice, image and fly-in tip.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * All nine message ids use the extension:chat. prefix followed by the message kind, while the
 * container id uses contributes:app.
 */
public class ChatMessageContainer {
	// 聊天消息扩展接口
    public static final String kChatMessageContributesContributesId = "contributes:app.chat_message";
    // 聊天文件消息
    public static final String kChatFileMessageExtensionId = "extension:chat.file_message";
    // 聊天表情消息
    public static final String kChatFaceMessageExtensionId = "extension:chat.face_message";
    // 第三方应用消息
    public static final String kChatOpenappMessageExtensionId = "extension:chat.openapp_message";
    // 发红包消息
    public static final String kChatRedpacketMessageExtensionId = "extension:chat.redpacket_message";
    // 抢红包回执消息
    public static final String kChatRedpacketReceiptMessageExtensionId = "extension:chat.redpacketreceipt_message";
    // 普通文本消息
    public static final String kChatTextMessageExtensionId = "extension:chat.text_message";
    // 系统通知消息
    public static final String kChatNoticeMessageExtensionId = "extension:chat.notice_message";
    // 普通图片消息
    public static final String kChatImageMessageExtensionId = "extension:chat.image_message";
    // 飞入系统消息
    public static final String kChatTipMessageExtensionId = "extension:chat.tip_message";
}
