/*
 * Holds the contributes id of the home navigation bar and extension ids for its quick meeting,
 * schedule meeting, join meeting and rooms meeting entries, each a single name after extension:.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HomeNavigation {
	// 云会议首页首页导航栏
    public static final String kHomeNavigationContributesId = "contributes:app.home_navigation";
    // 快速会议入口
    public static final String kQuicMeetingExtensionId = "extension:quick_meeting";
    // 预约会议
    public static final String kScheduleMeetingExtensionId = "extension:schedule_meeting";
    // 加入会议
    public static final String kJoinMeetingExtensionId = "extension:join_meeting";
    // 会议室会议
    public static final String kRoomsMeetingExtensionId = "extension:rooms_meeting";
}
