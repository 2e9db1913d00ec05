package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 成员详情主要信息区
 */
public class MemberDetailTips {
    /**
     * 主机信息
     */
    public static final String kMemberOrganizerInfoExtensionId = "extension:host_organizer_info";
    /**
     * 成员机构信息
     */
    public static final String kMemberOrgInfoExtensionId = "extension:member_org_info";

    /**
     * 成员详情页信息栏主容器
     */
    public static final String kMemberDetailInfoContributesId = "contributes:app.member_detail_tips";
}
