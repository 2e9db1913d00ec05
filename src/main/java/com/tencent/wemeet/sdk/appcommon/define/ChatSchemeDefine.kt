/*
 * URI constants for chat pages, split between in-meeting paths, chat record paths and top-level
 * page paths. Each value is inlined where it is used.
 */
package com.tencent.wemeet.sdk.appcommon.define

object ChatSchemeDefine {
    const val SCHEME_INMEETING_CHAT = "wemeet://page/inmeeting/chat" // 会中聊天
    const val SCHEME_INMEETING_EMOJI_BULLET = "wemeet://page/inmeeting/emoji_bullet" // 会中表情弹幕
    const val SCHEME_INMEETING_SETTING_CHAT = "wemeet://page/inmeeting/setting/chat" // 接收消息的人
    const val SCHEME_CHATRECORD = "wemeet://page/chatrecord" // 聊天记录
    /**
     * Nested under the chatrecord path, whereas the in-meeting download below sits directly under
     * page/.
     */
    const val SCHEME_CHATRECORD_CHAT_FILE_DOWNLOAD =
        "wemeet://page/chatrecord/chat_file_download" // 聊天记录下载
    const val SCHEME_CHAT_FILE_DOWNLOAD = "wemeet://page/chat_file_download" // 会中聊天记录下载
    const val SCHEME_CHAT_FILE_PREVIEW = "wemeet://page/chat_file_preview" // 聊天预览
    const val SCHEME_CHAT_CONTROL_MANUAL_CHECK =
        "wemeet://page/chat_control/manual_check" // 聊天管控 Native 显示
    const val SCHEME_CHAT_CONTROL_WEBVIEW = "wemeet://page/chat_control/webview" // 聊天管控 Webview 显示
    const val SCHEME_MEETING_NOTICE = "wemeet://page/meeting_notice" // 会议通知
    /**
     * Kept here although its path is under breakout_room, beside the URIs in
     * BreakoutRoomSchemeDefine.
     */
    const val SCHEME_BREAKOUT_ROOM_BROADCAST_IM =
        "wemeet://page/breakout_room/broadcast_im" // 分组讨论广播消息
}
