/*
 * String ids for sidebar app windows. Most are container ids under "contributes:sidebar." for
 * caption, chat, idea, member, Q&A, rest content and an independent container. There is also one
 * container under "contributes:app.", and two extension ids under "extension:appbox.".
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 应用侧边栏的主容器
 */
public class SideBarAppInfo {
    /**
     * The chat, idea, member and Q&A windows have matching extension ids in SideBarTabInMeeting.
     */
    public static final String kSidebarAppCaptionWindowContainerContributesId = "contributes:sidebar.app_caption_window"; // 应用中：字幕record
    public static final String kSidebarAppChatWindowContainerContributesId = "contributes:sidebar.app_chat_window"; // 应用中：聊天chat
    public static final String kSidebarAppIdeaWindowContainerContributesId = "contributes:sidebar.app_idea_window"; // 应用中：点子idea
    public static final String kSidebarAppMemberWindowContainerContributesId = "contributes:sidebar.app_member_window"; // 应用中：成员member
    public static final String kSidebarAppQAWindowContainerContributesId = "contributes:sidebar.app_qa_window"; // 应用中：问答qa
    public static final String kSidebarIndependentContainerWindowContributesId = "contributes:sidebar.independent_container_window"; // sidebar不作为独立应用展示，但是需要新建容器的需求（原sidebar:personal模式下容器逻辑）

    /**
     * Pairs with kRestContentForSidebarTabInMeetingExtensionId below, just as the caption window
     * pairs with kCaptionRecordForSidebarTabInMeetingExtensionId.
     */
    public static final String kSidebarAppRestContentWindowContainerContributesId = "contributes:sidebar.rest_content_window"; // 应用中：休息界面rest_content
    // 用于保持主窗口的会中成员列表模块常驻
    public static final String kPresenterBigViewForSidebarContributesId = "contributes:app.presenter_big_view_for_sidebar";
    /**
     * 应用中：休息界面rest_content 扩展组件
     */
    public static final String kRestContentForSidebarTabInMeetingExtensionId = "extension:appbox.rest_content";

    /**
     * 应用中：字幕record 扩展组件
     */
    public static final String kCaptionRecordForSidebarTabInMeetingExtensionId = "extension:appbox.caption_record";

}
