/*
 * URI constants for in-meeting member pages, all under page/inmeeting/. Single-segment paths such
 * as members and member_list sit beside a nested page/inmeeting/member/ group for actions on
 * chosen members.
 */
package com.tencent.wemeet.sdk.appcommon.define

object MemberSchemeDefine {
    /**
     * This is distinct from the invite list URI in InviteSchemeDefine, which lives under
     * page/meeting_info/.
     */
    const val SCHEME_INMEETING_INVITE_LIST = "wemeet://page/inmeeting/invite_list"
    const val SCHEME_INMEETING_MEMBERS = "wemeet://page/inmeeting/members" // 管理成员
    const val SCHEME_INMEETING_MEMBER_CHANGE_NICKNAME =
        "wemeet://page/inmeeting/member/change_nickname" // 修改他人昵称
    const val SCHEME_INMEETING_MEMBER_EXPAND_SELECTED_MEMBERS =
        "wemeet://page/inmeeting/member/expand_selected_members" // 已选人员展开
    const val SCHEME_INMEETING_MEMBER_HOST_KEY =
        "wemeet://page/inmeeting/member/host_key" // 输入主持人口令
    /**
     * member_list is its own segment, not part of the member/ group above, so it is not a child
     * path of those constants.
     */
    const val SCHEME_INMEETING_MEMBER_LIST = "wemeet://page/inmeeting/member_list" // 会中成员列表
    const val SCHEME_INMEETING_MEMBER_SELECT_MEMBERS =
        "wemeet://page/inmeeting/member/select_members" // 选人
    const val SCHEME_INMEETING_MEMBER_SPECIFIED_HOST_LIST =
        "wemeet://page/inmeeting/member/specified_host_list" // 已有联席主持人列表
    const val SCHEME_INMEETING_RAISE_HAND_MEMBER_LIST =
        "wemeet://page/inmeeting/raise_hand_member_list" // 举手列表
    const val SCHEME_INMEETING_WEBINAR_MEMBERS =
        "wemeet://page/inmeeting/webinar_members" // 【webinar】管理成员(参会者，已关闭)
}
