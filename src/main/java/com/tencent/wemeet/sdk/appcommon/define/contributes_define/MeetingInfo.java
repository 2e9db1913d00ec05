package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会议信息栏配置
 */
public class MeetingInfo {
    /**
     * 会议信息面板主容记
     */
    public static final String kMeetingInfoContributesId = "contributes:app.meeting_info";
    /**
     * 日程设置主体，会议主题、开始时间等
     */
    public static final String kInviteSettingInternalMeetingInfoExtensionId = "extension:invite.setting_internal_meeting_info";
    /**
     * 日程设置主体，pin码
     */
    public static final String kEnrollMeetingInfoExtensionId = "extension:enroll.meeting_info";
    /**
     * 日程设置主体，二维码
     */
    public static final String kInviteQrCodeMeetingInfoExtensionId = "extension:invite_qr_code.meeting_info";
    /**
     * 日程设置主体，微信
     */
    public static final String kInviteSettingWeworkMeetingInfoExtensionId = "extension:invite.setting_wework_meeting_info";
    /**
     * 日程设置主体，微文档链接
     */
    public static final String kDocsMeetingInfoExtensionId = "extension:docs.meeting_info";

    /**
     * 应用盒子
     */
    public static final String kAppBoxMeetingInfoExtensionId = "extension:appbox.meeting_info";

    /**
     * 问答应用提问
     */
    public static final String kEnrollQuestionMeetingInfoExtensionId = "extension:enrollQuestion.meeting_info";
    /**
     * 投票应用
     */
    public static final String kVoteMeetingInfoExtensionId = "extension:vote.meeting_info";

    /**
     * 微信位置应用
     */
    public static final String kLocationMeetingInfoExtensionId = "extension:location.meeting_info";

    /**
     * 回放模块
     */
    public static final String kLiveMeetingInfoExtensionId = "extension:live.meeting_info";

    /**
     * 预约企微定制化版本日程设置
     */
    public static final String kEnrollCountMeetingInfoExtensionId = "extension:enrollCount.meeting_info";

    /**
     * 会议室预约，会议信息面板显示会议室设置
     */
    public static final String kMeetingRoomMeetingInfoExtensionId = "extension:meetingroom.meeting_info";

    /**
     * 主机识别码
     */
    public static final String kHostKeyMeetingInfoExtensionId = "extension:member.host_key_meeting_info";

    /**
     * 传声
     */
    public static final String kSimInterpretMeetingInfoExtensionId = "extension:siminterpret.meeting_info";

    /**
     * 私域版会议信息
     **/
    public static final String kPrivateMeetingInfoContributesId = "contributes:app.pravite_meeting_info";

    /**
     * 讲座模式
     **/
    public static final String kWebinarSettingMeetingInfoExtensionId = "extension:webinarSetting.meeting_info";

    /**
     * 日程订单扩展组件 ： 如果创建者是在订单页面创建的会议，要显示订单号和二维码
     */
    public static final String kMeetingPayOrderInfoExtensionId = "extension:payorder.meeting_info";
}
