/*
 * Holds two string ids: a contributes id for the breakout room toolbar container and an extension
 * id for chat broadcast.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class BreakoutRoomToolbar {
    // 分组讨论工具栏Container
    public static final String kBreakoutRoomToolBarContributesId = "contributes:app.breakout_room_toolbar";
    // 分组讨论返回主会群聊打开群发消息
    public static final String kChatBroadcastExtensionId = "extension:chat.chat_broadcast";
}
