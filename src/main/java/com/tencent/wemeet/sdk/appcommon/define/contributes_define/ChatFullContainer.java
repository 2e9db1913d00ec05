/*
 * Holds the contributes id of the full chat container and the extension ids of its input pane and
 * its message history list.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ChatFullContainer {
	// 聊天全界面容器
    public static final String kChatFullContributesContributesId = "contributes:app.chat_full";
    // 聊天全界面输入pane
    public static final String kChatPanelInputExtensionId = "extension:chat.pane_input";
    // 聊天全界面聊天记录列表
    public static final String kChatPanelHistoryListExtensionId = "extension:chat.panel_history_list";
}
