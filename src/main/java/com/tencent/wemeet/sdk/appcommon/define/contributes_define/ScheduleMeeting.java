/*
 * String ids for the schedule meeting settings page. Three are containers with the "contributes:"
 * prefix: the main page, and the safety and advanced settings, which are named as sub-paths of
 * "contributes:app.schedule_meeting". The rest are extension ids for single settings such as
 * recording, live, watermark, host key and the entry password. The part after "extension:" differs
 * by module, for example record, settings, vote or member.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * Several settings come in named pairs: local and cloud recording, general and audio meeting
 * settings, and the safe and advanced containers. Each of those two containers has its own
 * extension, kScheduleMeetingSafeExtensionId and kScheduleMeetingAdvancedExtensionId.
 * kScheduleMeetingSafeSettingOpenPassword is the only extension here without the ExtensionId
 * suffix, and its value has three dotted parts.
 */
public class ScheduleMeeting {
    /** 预约会议设置主容记 */
    public static final String kScheduleMeetingContributesId = "contributes:app.schedule_meeting";
    /** 调查问卷入口 */
    public static final String kQuestionnaireScheduleSettingExtensionId = "extension:settings.questionnaire_schedule_setting";
    /** 会议室-预约会议室 */
    public static final String kMeetingRoomScheduleSettingExtensionId = "extension:meeting_room.meeting_room_schedule_setting";
    /** 录制-本地录制 */
    public static final String kAutoRecordScheduleSettingExtensionId = "extension:record.auto_record_schedule_setting";
    /** 录制-存储云录制 */
    public static final String kCloudRecordScheduleSettingExtensionId = "extension:record.cloud_record_schedule_setting";
    /** 会议设置 */
    public static final String kMeetingSettingScheduleSettingExtensionId = "extension:settings.meeting_setting_schedule_setting";
    /** 会议设置（主要是音频设置模块） */
    public static final String kMeetingSettingScheduleAudioSettingExtensionId = "extension:settings.meeting_audio_setting_schedule_setting";
    /** 轻会议投票 */
    public static final String kVoteScheduleSettingExtensionId = "extension:vote.schedule_setting";
    /** 视频直播 */
    public static final String kMeetingLiveScheduleSettingExtensionId = "extension:meeting_live.schedule_setting";
    /** 预约会议中/是否支持虚拟背景 */
    public static final String kVirtualBkgScheduleSettingExtensionId = "extension:virtual_bkg.schedule_setting";
    /** 文档 */
    public static final String kDocsScheduleSettingExtensionId = "extension:docs.docs_schedule_setting";
    /** 传声 */
    public static final String kSimInterpretScheduleExtensionId = "extension:sim_interpret.schedule";
    /** 开启主机识别码 */
    public static final String kHostKeyScheduleSettingExtensionId = "extension:member.host_key_schedule_setting";
    /** 预约会议中/是否开启水印 */
    public static final String kWaterMarkScheduleSettingExtensionId = "extension:screen_share.water_mark_schedule_setting";
    /** 预约会议中／访客模式 */
    public static final String kAnonymousMeetingScheduleSettingExtensionId = "extension:settings.anonymous_meeting_schedule_setting";
    /** 预约会议中/是否开启应用盒子 */
    public static final String kAppBoxScheduleSettingExtensionId = "extension:member.app_box_schedule_setting";
    /** 私域版预约会议/内部人员安全设置 */
    public static final String kScheduleMeetingInternalSettingExtensionId = "extension:settings.internal_schedule_setting";
    /** 预约会议安全配置主容器 */
    public static final String kScheduleMeetingSafeSettingContributesId = "contributes:app.schedule_meeting.safe_setting";
    /** 预约会议/安全开关模块 */
    public static final String kScheduleMeetingSafeExtensionId = "extension:schedule.safe";
    /** 私域版预约会议进阶设置主容器 */
    public static final String kScheduleMeetingAdvancedSettingContributesId = "contributes:app.schedule_meeting.advanced_setting";
    /** 预约会议/进阶设置模块 */
    public static final String kScheduleMeetingAdvancedExtensionId = "extension:schedule.advanced";
    /** 预约会议安全配置/入会密码 */
    public static final String kScheduleMeetingSafeSettingOpenPassword = "extension:settings.meeting_schedule_safe_setting.open_password";

    /**
     * 记录'邀请'相关的模块，用于互斥处理
     */
    public static final String kInviteSettingInternalScheduleExtensionId = "extension:invite.setting_internal_schedule";
    /**
     * This id is grouped with the internal one above. MeetingInfo holds the matching pair,
     * kInviteSettingInternalMeetingInfoExtensionId and kInviteSettingWeworkMeetingInfoExtensionId,
     * whose values differ only in ending with _meeting_info instead of _schedule.
     */
    public static final String kInviteSettingWeworkScheduleExtensionId = "extension:invite.setting_wework_schedule";
}
