package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 侧边栏主容器
 */
public class SideBarTabInMeeting {
    // 应用中：IM侧边栏
    public static final String kSidebarTabInMeetingContributesId  = "contributes:app.sidebar_tab_in_meeting";

    /**
     * 应用中：问答qa 扩展组件
     */
    public static final String kQuestionAnswerForSidebarTabInMeetingExtensionId = "extension:question_answer.sidebar_tab_in_meeting";
    /**
     * 应用中：聊天chat 扩展组件
     */
    public static final String kChatForSidebarTabInMeetingExtensionId = "extension:chat.sidebar_tab_in_meeting";
    /**
     * 应用中：成员member 扩展组件
     */
    public static final String kMemberForSidebarTabInMeetingExtensionId = "extension:member.sidebar_tab_in_meeting";
    /**
     * 应用中：Web应用的扩展组件
     */
    public static final String kWebAppForSidebarTabInMeetingExtensionId = "extension:web_app.sidebar_tab_in_meeting";
    /**
     * 应用中：点子idea 扩展组件
     */
    public static final String kIdeaForSidebarTabInMeetingExtensionId = "extension:idea.sidebar_tab_in_meeting";
}
