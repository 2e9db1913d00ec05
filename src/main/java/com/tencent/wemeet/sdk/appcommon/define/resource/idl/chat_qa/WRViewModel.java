/*
 * Holds the int IDs for a chat Q&A window's title property and its save-position action.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chat_qa;

/**
 * 聊天提问相关属性
 */
public class WRViewModel {
    public static final int Prop_ChatQa_kStringTitle = 658772; // 标题 // String类型
    public static final int Action_ChatQa_kSaveChatQaWndPos = 432035; // 保存聊天提问窗口的位置 // Emptytype
}
