/*
 * Declares integer codes for settings menus, AI camera and beauty controls, virtual backgrounds,
 * network display, watermarks, toolbars and setting identifiers, and follows each group with an
 * empty source-retention marker annotation. Numbering restarts in every group, mostly from 0, so
 * one number means different things in different groups: 2 is the audio menu index, the manual
 * proxy mode and the whiteness beauty item. Several groups bound their range with sentinels, such
 * as -1 for start or none and a trailing end value, which give loop limits and counts.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Like the property class in this package, it holds only static int constants and annotation
 * types; the constants are compile-time values inlined into users.
 */
public class ViewModelDefine {

    /**
     * 设置菜单项定义
     */
    public static final int Setting_kMenuItemStart = -1;
    /**
     * Menu indexes run 0 to 12 with no gaps, bounded by the start sentinel -1 and the end sentinel
     * 13. A valid index i therefore satisfies -1 < i < 13, and the menu holds 13 - 0 = 13 entries.
     */
    public static final int Setting_kMenuItemIndexMeetingSetting = 0;
    public static final int Setting_kMenuItemIndexVideoSetting = 1;
    public static final int Setting_kMenuItemIndexAudioSetting = 2;
    public static final int Setting_kMenuItemIndexRecordSetting = 3;
    public static final int Setting_kMenuItemIndexLabSetting = 4;
    public static final int Setting_kMenuItemIndexVirtualBgSetting = 5;
    public static final int Setting_kMenuItemIndexAccount = 6;
    /**
     * Menu index 7; the setting ID for network detection is 21, a separate numbering.
     */
    public static final int Setting_kMenuItemIndexNetworkDetect = 7;
    public static final int Setting_kMenuItemIndexQualityMonitor = 8;
    /**
     * Proxy setting menu index 9; the proxy modes on that setting are 0 to 2, defined below.
     */
    public static final int Setting_kMenuItemIndexProxySetting = 9;
    public static final int Setting_kMenuItemIndexAboutUsSetting = 10;
    public static final int Setting_kMenuItemIndexShareSetting = 11;
    public static final int Setting_kMenuItemIndexShortcutKeySetting = 12;
    /**
     * End sentinel, one past the last real index 12 and equal to the item count, so a new item
     * would take 13 and move this to 14.
     */
    public static final int Setting_kMenuItemEnd = 13;

    /**
     * As an empty SOURCE-retention annotation it does not restrict values, so -1 and 13 pass as
     * ints like any real index.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingMenuItemIndex {
    }

    /**
     * 云录制设置ID枚举
     */
    public static final int CloudRecordSettingsId_kNone = -1;
    /**
     * Real cloud-record setting IDs are 0 and 1; -1 above means no setting, so a test for a
     * selection compares against -1, not 0.
     */
    public static final int CloudRecordSettingsId_kRecordAudio = 0;
    public static final int CloudRecordSettingsId_kRecordTranscript = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCloudRecordSettingsIdSettingsId {
    }

    /**
     * 会议中的设置项类别定义
     */
    public static final int InMeetingSettingItem_kChatSettingType = 0;
    /**
     * In-meeting item types run 0 to 3 with no gaps.
     */
    public static final int InMeetingSettingItem_kMembershipMenuType = 1;
    public static final int InMeetingSettingItem_kRecordSettingType = 2;
    /**
     * Mute-on-join is 3 here but SettingsId_kMuteWhenJoin is 0, so these two lists cannot be
     * indexed into each other.
     */
    public static final int InMeetingSettingItem_kMuteOnJoinType = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingSettingItemInMeetingSettingItemType {
    }

    /**
     * 网络代理选项定义
     */
    public static final int ProxySetting_kProxyModeNone = 0;
    public static final int ProxySetting_kProxyModeAuto = 1;
    /**
     * Modes 0 none, 1 auto and 2 manual form a closed set of three; a value outside 0 to 2 matches
     * none of them.
     */
    public static final int ProxySetting_kProxyModeManual = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProxySettingProxyMode {
    }

    /**
     * AI设置的操作项定义
     */
    public static final int AISettings_kActionPreviewCamera = 0;
    /**
     * Actions run without gaps from 0 to 53, 54 codes in all, so a new action would take 54.
     */
    public static final int AISettings_kActionBackgroundBlurSwitch = 1;
    public static final int AISettings_kActionLowLightSwitch = 2;
    public static final int AISettings_kActionVideoDenoiseSwitch = 3;
    /**
     * The audio denoise action is 4 while the audio noise-reduction setting ID is 12; action codes
     * and setting IDs are numbered independently.
     */
    public static final int AISettings_kActionAudioDenoiseSwitch = 4;
    public static final int AISettings_kActionAudioBWESwitch = 5;
    public static final int AISettings_kActionAudioSmartSwitch = 6;
    public static final int AISettings_kActionSetFaceBeauty = 7;
    public static final int AISettings_kActionFaceBeautySwitch = 8;
    public static final int AISettings_kActionFaceBeautySwitchSettings = 9;
    /**
     * The music-mode switch is action 10 but setting ID 14.
     */
    public static final int AISettings_kActionMusicModeSwitch = 10;
    /**
     * Item项点击
     */
    public static final int AISettings_kClickItem = 11;
    /**
     * 背景虚化预览项点击
     */
    public static final int AISettings_kActionBackgroundBlurPreview = 12;
    /**
     * 点击云录制设置
     */
    public static final int AISettings_kActionPreviewCloudRecordSetting = 13;
    /**
     * AI设置界面更新UI
     */
    public static final int AISettings_kActionUpdateUI = 14;
    /**
     * 镜像翻转
     */
    public static final int AISettings_kActionMirrorSwitch = 15;
    /**
     * 中心舞台开关
     */
    public static final int AISettings_kActionCenterStageSwitch = 16;
    /**
     * 设置摄像头中心舞台状态
     */
    public static final int AISettings_kActionSetCameraCenterStageState = 17;
    /**
     * 设置滤镜类型
     */
    public static final int AISettings_kActionSetFilterType = 18;
    /**
     * 设置滤镜Level
     */
    public static final int AISettings_kActionSetFilterLevel = 19;
    /**
     * 设置美颜Item类型
     */
    public static final int AISettings_kActionSetBeautyItemType = 20;
    /**
     * 设置美颜Level
     */
    public static final int AISettings_kActionSetBeautyItemLevel = 21;
    /**
     * 设置挂件
     */
    public static final int AISettings_kActionSetPendantType = 22;
    /**
     * 挂件兑换Tips显示
     */
    public static final int AISettings_kActionPendantExchangeTipsShow = 23;
    /**
     * 切换摄像头
     */
    public static final int AISettings_kActionSwitchCamera = 24;
    /**
     * 美颜滤镜总开关
     */
    public static final int AISettings_kActionBeautyFilterTotalSwitch = 25;
    /**
     * 美颜滤镜总开关-加入会议
     */
    public static final int AISettings_kActionBeautyFilterTotalSwitchJoinMeeting = 26;
    /**
     * 重置美颜
     */
    public static final int AISettings_kActionBeautyReset = 27;
    /**
     * 进入美颜设置
     */
    public static final int AISettings_kActionEnterBeautyFilterSettingPage = 28;
    /**
     * 上报美颜Level
     */
    public static final int AISettings_kActionReportBeautyLevelDidChanged = 29;
    /**
     * 上报滤镜Level
     */
    public static final int AISettings_kActionReportFilterLevelDidChanged = 30;
    /**
     * 上报加入会议美颜
     */
    public static final int AISettings_kActionReportJoinMeetingFaceBeauty = 31;
    /**
     * 上报快速会议美颜
     */
    public static final int AISettings_kActionReportQuickMeetingFaceBeauty = 32;
    /**
     * 暂停美颜
     */
    public static final int AISettings_kActionBeautyPause = 33;
    /**
     * 人声增强开关
     */
    public static final int AISettings_kActionVocalEnhancementSwitch = 34;
    /**
     * 扬声器增强状态
     */
    public static final int AISettings_kActionSpeakerEnhanceState = 35;
    /**
     * 多窗口下跳过无相机权限提示
     */
    public static final int AISettings_kActionSkipToastNoCameraAccessInMultiWindow = 36;
    /**
     * Action 37 keeps the run contiguous between 36 and 38; unlike its neighbours it carries no
     * label.
     */
    public static final int AISettings_kActionBeautyImmersive = 37;
    /**
     * 上报挂件Tab点击
     */
    public static final int AISettings_kActionReportPendantTabClick = 38;
    /**
     * 切换美颜Tab
     */
    public static final int AISettings_kActionChangeBeautyTab = 39;
    /**
     * 驾驶模式开关
     */
    public static final int AISettings_kActionDrivingModeSwitch = 40;
    /**
     * 美颜面板选择类别index
     */
    public static final int AISettings_kActionSelectBeautyMenuIndex = 41;
    /**
     * 挂件兑换按钮点击
     */
    public static final int AISettings_kActionPendantExchangeBtnClick = 42;
    /**
     * 设置视图是否可见
     */
    public static final int AISettings_kActionSetViewVisible = 43;
    /**
     * 入会预览开关
     */
    public static final int AISettings_kActionJoinMeetingPreviewSwitch = 44;
    /**
     * 入会默认摄像头状态
     */
    public static final int AISettings_kActionJoinMeetingDefaultCameraState = 45;
    /**
     * 同意人声增强权限
     */
    public static final int AISettings_kActionAgreeVocalEnhancementPermission = 46;
    /**
     * 拒绝人声增强权限
     */
    public static final int AISettings_kActionDisagreeVocalEnhancementPermission = 47;
    /**
     * 人声增强策略
     */
    public static final int AISettings_kActionVocalEnhancementPolicy = 48;
    /**
     * 显示付费弹窗
     */
    public static final int AISettings_kActionShowPayAlert = 49;
    /**
     * 请求挂件下一页数据
     */
    public static final int AISettings_kActionRequestPendantNextPage = 50;
    /**
     * 返回页面
     */
    public static final int AISettings_kActionPageBack = 51;
    /**
     * 恢复相机
     */
    public static final int AISettings_kActionResumeCamera = 52;
    /**
     * arAvatar
     */
    public static final int AISettings_kActionArAvatar = 53;

    /**
     * Marks AI action codes; nothing here enforces the 0 to 53 range at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAISettingsAction {
    }

    /**
     * 美颜Item类别
     */
    public static final int AISettings_kBeautyItemTypeNone = 0;
    /**
     * Real beauty items run 1 to 22, with 0 meaning none and 23 marking the end, so iterating
     * every item uses 1 <= t < 23, which gives 22 items.
     */
    public static final int AISettings_kBeautyItemTypeBeautyNature = 1;
    public static final int AISettings_kBeautyItemTypeWhiteness = 2;
    public static final int AISettings_kBeautyItemTypeRuddy = 3;
    public static final int AISettings_kBeautyItemTypeEyeScale = 4;
    public static final int AISettings_kBeautyItemTypeFaceSlim = 5;
    /**
     * Face beauty is item 6, unrelated to set-face-beauty action 7 or face-beauty setting ID 23.
     */
    public static final int AISettings_kBeautyItemTypeFaceBeauty = 6;
    public static final int AISettings_kBeautyItemTypeFaceV = 7;
    public static final int AISettings_kBeautyItemTypeChin = 8;
    public static final int AISettings_kBeautyItemTypeFaceShort = 9;
    public static final int AISettings_kBeautyItemTypeNoseSlim = 10;
    public static final int AISettings_kBeautyItemTypeEyeLighten = 11;
    public static final int AISettings_kBeautyItemTypeToothWhiten = 12;
    public static final int AISettings_kBeautyItemTypeWrinkleRemove = 13;
    public static final int AISettings_kBeautyItemTypePounchRemove = 14;
    public static final int AISettings_kBeautyItemTypeSmileLinesRemove = 15;
    public static final int AISettings_kBeautyItemTypeForehead = 16;
    public static final int AISettings_kBeautyItemTypeEyeDistance = 17;
    public static final int AISettings_kBeautyItemTypeEyeAngle = 18;
    public static final int AISettings_kBeautyItemTypeMouthShape = 19;
    public static final int AISettings_kBeautyItemTypeNoseWing = 20;
    public static final int AISettings_kBeautyItemTypeNosePosition = 21;
    /**
     * Last real item, 22; the end marker is one past it, so an appended item would take 23 and
     * move the end marker to 24.
     */
    public static final int AISettings_kBeautyItemTypeLipsThickness = 22;
    /**
     * 美颜项结束标记
     */
    public static final int AISettings_kBeautyItemTypeEnd = 23;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAISettingsBeautyItemType {
    }

    /**
     * 背景类型
     */
    public static final int VirtualBgSettings_kBackgroundTypeNull = 0;
    /**
     * Background types cover 0 to 10 without gaps; 0 is the null type, so a zero-initialised int
     * field reads as the null background.
     */
    public static final int VirtualBgSettings_kBackgroundTypeBlur = 1;
    public static final int VirtualBgSettings_kBackgroundTypeImagePreset = 2;
    public static final int VirtualBgSettings_kBackgroundTypeVideoPreset = 3;
    public static final int VirtualBgSettings_kBackgroundTypeImage = 4;
    public static final int VirtualBgSettings_kBackgroundTypeVideo = 5;
    public static final int VirtualBgSettings_kBackgroundTypeImageNetPreset = 6;
    public static final int VirtualBgSettings_kBackgroundTypeVideoNetPreset = 7;
    public static final int VirtualBgSettings_kBackgroundTypeAdd = 8;
    public static final int VirtualBgSettings_kBackgroundTypeDeleted = 9;
    /**
     * Highest background type, 10; this group has no end sentinel, so its range is known only from
     * this list.
     */
    public static final int VirtualBgSettings_kBackgroundTypeImageCreatorPreset = 10;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVirtualBgSettingsBackgoundType {
    }

    /**
     * 网络状态显示
     */
    public static final int NetworkDisplay_kStateHide = 0;
    /**
     * Visible states 1 to 4 rise as the label worsens from great to disconnected, with 0 kept for
     * hidden, so a zero value means the hidden state.
     */
    public static final int NetworkDisplay_kStateGreat = 1;
    public static final int NetworkDisplay_kStateNormal = 2;
    public static final int NetworkDisplay_kStateBad = 3;
    public static final int NetworkDisplay_kStateDisconnected = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNetworkDisplayDisplayState {
    }

    /**
     * The only action in its group, with value 0.
     */
    public static final int LanguageSelect_kLanguageItemClick = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetLanguageSelectAction {
    }

    /**
     * 水印渲染视图类型
     */
    public static final int Watermark_kWatermarkWndTypeInmeeting = 0;
    /**
     * Window types are 0 and 1, and the watermark layout types below reuse the same two numbers,
     * so each field must be read with its own group.
     */
    public static final int Watermark_kWatermarkWndTypeFloatSpeaking = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWatermarkWatermarkFloatViewType {
    }

    /**
     * 水印类型
     */
    public static final int Watermark_kWatermarkTypeSingleRow = 0;
    /**
     * Multiple-row layout is 1 and single row is 0.
     */
    public static final int Watermark_kWatermarkTypeMultipleRows = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWatermarkWatermarkType {
    }

    /**
     * 位置类型
     */
    public static final int ToolbarId_kPositionCenter = 0;
    /**
     * Position types run 0 to 2, with centre as 0.
     */
    public static final int ToolbarId_kPositionUp = 1;
    public static final int ToolbarId_kPositionDown = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToolbarIdPositionType {
    }

    /**
     * 关闭类型
     */
    public static final int ToolbarId_kExitNormal = 1;
    /**
     * Close types start at 1, not 0, so 0 matches none of the three.
     */
    public static final int ToolbarId_kExitPreperation = 2;
    public static final int ToolbarId_kExitDiscussionGroup = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToolbarIdCloseMenuType {
    }

    /**
     * User setting IDs 36 to 38 overlap the all-settings IDs 36 (red packet), 37 (chat setting)
     * and 38 (guest screen share) below, so an ID can be read correctly only with its group.
     */
    public static final int UserSettingsId_kRecordDirPath = 36;
    public static final int UserSettingsId_kEnableWindowFilter = 37;
    /**
     * 超声波投屏
     */
    public static final int UserSettingsId_kEnableUltrasonicCast = 38;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetUserSettingsIdSettingsId {
    }

    /**
     * Setting IDs span 0 to 58 but are not contiguous: 4, 5, 8 and 47 have no constant here, so a
     * table indexed by ID must allow empty slots.
     */
    public static final int SettingsId_kMuteWhenJoin = 0;
    /**
     * 允许自我解除静音
     */
    public static final int SettingsId_kAllowUnmuteBySelf = 1;
    /**
     * ID 2 follows 0 and 1; the next constant is 3, and after it comes 6.
     */
    public static final int SettingsId_kMemberInOutTone = 2;
    /**
     * 锁定会议
     */
    public static final int SettingsId_kLockMeeting = 3;
    /**
     * 仅登录用户可入会
     */
    public static final int SettingsId_kLoginUsersOnly = 6;
    /**
     * Host-only screen share is 7; the guest screen-share setting near the end of the list has 38.
     */
    public static final int SettingsId_kShareScreenHostOnly = 7;
    /**
     * 显示水印
     */
    public static final int SettingsId_kOpenWaterMark = 9;
    public static final int SettingsId_kOpenElapsedTime = 10;
    public static final int SettingsId_kVoiceActivated = 11;
    /**
     * 音频降噪
     */
    public static final int SettingsId_kAudioNoiseReduction = 12;
    /**
     * Video noise reduction, 13, follows audio noise reduction at 12; its AI switch action is 3.
     */
    public static final int SettingsId_kVideoNoiseReduction = 13;
    /**
     * 音乐模式
     */
    public static final int SettingsId_kMusicMode = 14;
    /**
     * 音频BWE
     */
    public static final int SettingsId_kAudioBWE = 15;
    /**
     * Audio smart is setting ID 16, while its AI switch action is 6.
     */
    public static final int SettingsId_kAudioSmart = 16;
    /**
     * 镜像翻转
     */
    public static final int SettingsId_kVideoMirror = 17;
    /**
     * 中心舞台
     */
    public static final int SettingsId_kVideoCenterStage = 18;
    /**
     * IDs 19 to 23 cover low light, pay info, network detection, feedback and face beauty, each
     * one higher than the last.
     */
    public static final int SettingsId_kLowLight = 19;
    public static final int SettingsId_kPayInfo = 20;
    public static final int SettingsId_kNetworkDetect = 21;
    public static final int SettingsId_kFeedback = 22;
    public static final int SettingsId_kFaceBeauty = 23;
    /**
     * 聊天权限
     */
    public static final int SettingsId_kChatAuthority = 24;
    /**
     * 仅主持人可上传文档
     */
    public static final int SettingsId_kDocUploadOnlyHost = 25;
    /**
     * 自动移入等候室
     */
    public static final int SettingsId_kAutoMoveMemberIntoWaitingRoom = 26;
    /**
     * 悬浮麦克风开关
     */
    public static final int SettingsId_kFloatMicEnable = 27;
    /**
     * ID 28 sits between the floating microphone at 27 and record authority at 29.
     */
    public static final int SettingsId_kHideMeetingCodeAndPassword = 28;
    /**
     * 录制权限
     */
    public static final int SettingsId_kRecordAuthority = 29;
    /**
     * 成员人数上限
     */
    public static final int SettingsId_kMembershipLimit = 30;
    /**
     * IDs 31 to 35 run on with no gap.
     */
    public static final int SettingsId_kShowBullet = 31;
    public static final int SettingsId_kNewMsgTipType = 32;
    public static final int SettingsId_kAudioMode = 33;
    /**
     * 节省带宽
     */
    public static final int SettingsId_kBandWidthSaving = 34;
    public static final int SettingsId_kExportMembers = 35;
    /**
     * 允许红包
     */
    public static final int SettingsId_kAllowRedPacket = 36;
    /**
     * 37 is followed by 39 in this run; the 38 slot is filled by the guest screen-share constant
     * declared near the end.
     */
    public static final int SettingsId_kChatSetting = 37;
    /**
     * 允许观众举手
     */
    public static final int SettingsId_kAllowAudienceHandsUp = 39;
    /**
     * 允许观众发送表情
     */
    public static final int SettingsId_kAllowAudienceEmoji = 40;
    public static final int SettingsId_kAllowAudienceVideo = 41;
    /**
     * Cloud record setting is 42; the cloud-record setting IDs -1, 0 and 1 above are a separate
     * numbering.
     */
    public static final int SettingsId_kCloudRecordSetting = 42;
    /**
     * 扬声器增强
     */
    public static final int SettingsId_kSpeakerEnhance = 43;
    /**
     * Camera 44, microphone 45 and speaker 46 are consecutive; 47 has no constant, and business
     * card takes 48.
     */
    public static final int SettingsId_kOpenCamera = 44;
    public static final int SettingsId_kOpenMic = 45;
    /**
     * 扬声器
     */
    public static final int SettingsId_kSpeaker = 46;
    /**
     * 开启名片
     */
    public static final int SettingsId_kOpenBusinessCard = 48;
    /**
     * 分享打开应用
     */
    public static final int SettingsId_kShareOpenApp = 50;
    /**
     * Driving mode is setting ID 51 and AI action 40.
     */
    public static final int SettingsId_kDrivingMode = 51;
    public static final int SettingsId_kAllowOpenVideo = 52;
    /**
     * 允许重命名
     */
    public static final int SettingsId_kAllowRenaming = 53;
    /**
     * 允许会议预览
     */
    public static final int SettingsId_kAllowMeetingPreview = 54;
    /**
     * 允许查看观众人数
     */
    public static final int SettingsId_kAllowLookAudienceCount = 55;
    /**
     * 人声增强
     */
    public static final int SettingsId_kVocalEnhancement = 56;
    /**
     * 仅共享者可添加批注
     */
    public static final int SettingsId_kOnlyShareAddAnnotation = 57;
    /**
     * 协作模式
     */
    public static final int SettingsId_kCollaborationMode = 58;
    /**
     * 允许访客共享屏幕
     */
    public static final int SettingsId_kAllowGuestShareScreen = 38;
    /**
     * 允许观众点赞
     */
    public static final int SettingsId_kAllowAudienceLike = 49;

    /**
     * As an empty SOURCE-retention annotation it neither records nor checks the gaps at 4, 5, 8
     * and 47 or the out-of-order 38 and 49.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingsIdAllSettings {
    }

}
