/*
 * Holds the contributes id of the chat plus-menu container and the extension ids of its camera,
 * file, image, notice and red packet items. The container id ends in a literal plus sign, which is
 * part of the string value.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ChatSendButtonContainer {
    // 聊天+号菜单容器，由第三方进行扩展
    public static final String kChatSendButtContainerContributesId = "contributes:app.chat_sendp+";
    // 聊天+号拍照菜单
    public static final String kChatSendCameraPhotoExtensionId = "extension:chat.send_camera_photo";
    // 聊天+号文件菜单
    public static final String kChatSendFileExtensionId = "extension:chat.send_file";
    // 聊天+号图片菜单
    public static final String kChatSendImageExtensionId = "extension:chat.send_image";
    // 聊天+号通知菜单
    public static final String kChatSendNoticeExtensionId = "extension:chat.send_notice";
    // 聊天+号红包菜单
    public static final String kChatSendRedPacketExtensionId = "extension:chat.send_red_packet";
}
