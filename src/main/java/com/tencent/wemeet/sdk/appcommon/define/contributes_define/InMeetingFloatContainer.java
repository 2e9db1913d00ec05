/*
 * Holds the contributes id of the in-meeting floating container and the extension ids of the
 * floating views listed with it, among them likes, the breakout room icon, captions, chat bullets,
 * the watermark, slide control, remind timer, record status, interpretation settings and webinar
 * guides.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * kInMeetingGlobalWatermarkExtensionId repeats the value of the same-named constant in
 * FloatSpeakingWndContainer; the two are separate literals, so changing one leaves the other
 * unchanged. kCaptionMeetingTextExtensionId starts with extension and a dot, as does the caption
 * id in CaptionTextScreenFloatContainer.
 */
public class InMeetingFloatContainer {
    // 云会议状态栏总容器
    public static final String kInMeetingFloatContainerContributesId = "contributes:app.inmeeting_float";
    // 云会议点赞
    public static final String kGiveLikeExtensionId = "extension:webinar.give_like";
    // 跳转分组会议容器
    public static final String kBreakoutRoomIconExtensionId = "extension:breakout_room_icon";
    // 云会议PPT控制卡片
    public static final String kPPTControlCardExtensionId = "extension:screen_share.ppt_control_card";
    // 实时字幕中的全体字幕容器
    public static final String kCaptionMeetingTextExtensionId = "extension.caption.caption_meeting_text";
    // 云会议悬浮-弹幕
    public static final String kChatBulletExtensionId = "extension:chat.bullet";
    // 内嵌 水印
    public static final String kInMeetingGlobalWatermarkExtensionId = "extension:setting.inmeeting_global_watermark";
    // 悬浮切换到工具箱应用
    public static final String kInMeetingFloatingSwitchToToolboxAppExtensionId = "extension:inmeeting.floating_switch_to_toolbox_app";
    // 提醒计时卡片
    public static final String kRemindTimerCradExtensionId = "extension:screen_share.remind_timer_crad";
    // 录制状态栏
    public static final String kRecordStatusExtensionId = "extension:record.record_status";
    // 同传页面容器
    public static final String kSimInterpretTranslatorSettingExtensionId = "extension:sim_interpret.translator_setting";
    // 引导视频Banner
    public static final String kWebinarGuideVideoPlayerExtensionId = "extension:webinar.guide_video_player";
    // Host准备界面
    public static final String kWebinarPreparationExtensionId = "extension:webinar.preparation_mode";
    // 『音频模式』主界面音频提醒言
    public static final String kPureAudioSpeakingMembersTipsExtensionId = "extension:audio.pure_audio_speaking_members_tips";
}
