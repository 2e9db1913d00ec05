/*
 * Holds the contributes id of the home list container and the extension ids of the home meeting
 * list and the tabbed meeting list, both under schedule_meeting.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HomeListContainer {
	// 首页列表的扩展挂载容器
    public static final String kHomeListContainerContributesId = "contributes:home.list_container";
    // 首页组件-会议列表
    public static final String kHomeMeetingListExtensionId = "extension:schedule_meeting.home_meeting_list";
    // 带Tab的会议列表
    public static final String kMeetingListWithTabExtensionId = "extension:schedule_meeting.meeting_list_with_tab";
}
