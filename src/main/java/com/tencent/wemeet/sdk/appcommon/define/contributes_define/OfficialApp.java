/*
 * String ids for the tool box's official apps. kOfficialAppContributesId, at the end, is the only
 * container id and uses the "contributes:" prefix. Each other constant is an extension id under
 * "extension:appbox." for one app that can be switched on or off, from video beauty to wework
 * chat. Only the question-answer id has a third segment, ".chat".
 * kOfficialAppMeetingInfoExtensionId holds the same string as
 * MeetingInfo.kAppBoxMeetingInfoExtensionId, so the two cannot be told apart by value.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * Holds twenty-two extension ids and one container id. As its comment states,
 * kOfficialAppFBExtensionId stands for addins in the personal edition and for feedback in the
 * enterprise and PSTN long-meeting editions. The string alone therefore does not settle which app
 * it means.
 */
public class OfficialApp {
    /**
     * 开启|关闭视频美颜的扩展组件
     */
    public static final String kOfficialAppVideoBeautyExtensionId  = "extension:appbox.video_beauty";
    /**
     * 开启|关闭注释的扩展组件
     */
    public static final String kOfficialAppAnnotationExtensionId  = "extension:appbox.annotation";
    /**
     * 开启|关闭音乐的扩展组件
     */
    public static final String kOfficialAppAudioExtensionId  = "extension:appbox.audio";
    /**
     * 开启|关闭分组讨论扩展组件
     */
    public static final String kOfficialAppBreakoutRoomExtensionId  = "extension:appbox.breakout_room";
    /**
     * 开启|关闭聊天扩展组件
     */
    public static final String kOfficialAppChatExtensionId  = "extension:appbox.chat";
    /**
     * 开启|关闭微文档扩展组件
     */
    public static final String kOfficialAppDocsExtensionId  = "extension:appbox.docs";
    /**
     * 开启|关闭表情扩展组件
     */
    public static final String kOfficialAppEmojiExtensionId  = "extension:appbox.emoji";
    /**
     * 个人版： 开启|关闭addins应用
     * 企业版/pstn长会议： 开启|关闭反馈FB应用
     */
    public static final String kOfficialAppFBExtensionId  = "extension:appbox.fb";
    /**
     * 开启|关闭举手扩展组件
     */
    public static final String kOfficialAppHandsUpExtensionId  = "extension:appbox.handsup";
    /**
     * 开启|关闭点子扩展组件
     */
    public static final String kOfficialAppIdeaExtensionId  = "extension:appbox.idea";
    /**
     * 开启|关闭简要信息扩展组件
     */
    public static final String kOfficialAppMeetingInfoExtensionId  = "extension:appbox.meeting_info";
    /**
     * 开启|关闭视频直播扩展组件
     */
    public static final String kOfficialAppMeetingLiveExtensionId  = "extension:appbox.meeting_live";
    /**
     * 开启|关闭成员扩展组件
     */
    public static final String kOfficialAppMemberExtensionId  = "extension:appbox.member";
    /**
     * 开启|关闭问答扩展组件
     */
    public static final String kOfficialAppQuestionAnswerExtensionId  = "extension:appbox.question_answer.chat";
    /**
     * 开启|关闭录制扩展组件
     */
    public static final String kOfficialAppRecordExtensionId  = "extension:appbox.record";
    /**
     * 开启|关闭安全扩展组件
     */
    public static final String kOfficialAppSafetyExtensionId  = "extension:appbox.safety";
    /**
     * 开启|关闭共享扩展组件
     */
    public static final String kOfficialAppScreenExtensionId  = "extension:appbox.screen_share";
    /**
     * 开启|关闭会议设置扩展组件
     */
    public static final String kOfficialAppSettingsExtensionId  = "extension:appbox.settings";
    /**
     * 开启|关闭传声应用
     */
    public static final String kOfficialAppSimInterpretExtensionId  = "extension:appbox.sim_interpret";
    /**
     * 开启|关闭计时器扩展组件
     */
    public static final String kOfficialAppTimerExtensionId  = "extension:appbox.timer";
    /**
     * 开启|关闭投票扩展组件
     */
    public static final String kOfficialAppVoteExtensionId  = "extension:appbox.vote";
    /**
     * 开启|关闭企业微信聊天扩展组件
     */
    public static final String kOfficialAppWeworkChatExtensionId  = "extension:appbox.wework_chat";
    /**
     * 工具盒子内置应用容器
     */
    public static final String kOfficialAppContributesId  = "contributes:app.official_app";

}
