/*
 * Holds integer property identifiers in groups, and each group is followed by an empty marker
 * annotation kept only in source, so nothing at run time can read those annotations and callers
 * work with the raw int values alone. Most groups sit in their own block of hundreds (100100s,
 * 100200s, 100300s, 100400s), which keeps identifiers from different groups apart when they travel
 * as one int. The four panel-type values are plain indexes 0 to 3 instead. Some labels recur with
 * different numbers, such as the two centre-stage switches 100218 and 100335, so each constant
 * must be taken from its own group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares only static final int fields and nested annotation types, so it is never needed as an
 * instance. As compile-time constants the values are inlined into calling classes, so a changed
 * number here reaches those callers only after they are recompiled.
 */
public class RProp {

    /**
     * Group IDs run consecutively from 100100 to 100105, one per constant, with no value reused.
     */
    public static final int SettingGroup_kSettingGroupPayInfo = 100100;

    public static final int SettingGroup_kSettingGroupNormalSetting = 100101;

    /**
     * Network detection has this group ID and, separately, settings-menu index 7 in the view-model
     * definitions; the two numbers are not interchangeable.
     */
    public static final int SettingGroup_kSettingGroupNetworkDetect = 100102;

    /**
     * The AI group ID is 100103, while the AI view model's own property IDs start at 100300; the
     * group ID is not one of them.
     */
    public static final int SettingGroup_kSettingGroupAiSetting = 100103;

    public static final int SettingGroup_kSettingGroupSetting = 100104;

    /**
     * Closes the group run at 100105; its menu counterpart is index 9, and the proxy modes
     * themselves are 0 to 2 in the view-model definitions.
     */
    public static final int SettingGroup_kSettingGroupNetworkProxy = 100105;

    /**
     * With SOURCE retention this marker is dropped at compile time, and since it declares no
     * elements it holds no list of allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropSettingGroupSettingGroup {
    }

    /**
     * 中心舞台开关
     */
    public static final int VideoSettingsVm_kCenterStageSwitch = 100218;
    /**
     * A single-member group: its centre-stage switch, 100218, lies in the 100200s, apart from the
     * AI view model's own centre-stage switch at 100335.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropVideoSettingsVmVideoSettingsVm {
    }

    /**
     * 背景虚化支持状态
     */
    public static final int AiSettingsVm_kBackgroundBlurIsSupport = 100300;

    /**
     * 背景虚化开启状态
     */
    public static final int AiSettingsVm_kBackgroundBlurState = 100301;

    /**
     * 暗光增强支持状态
     */
    public static final int AiSettingsVm_kLowLightIsSupport = 100302;

    /**
     * 暗光增强开启状态
     */
    public static final int AiSettingsVm_kLowLightState = 100303;

    /**
     * 视频降噪支持状态
     */
    public static final int AiSettingsVm_kVideoDenoiseIsSupport = 100304;

    /**
     * 视频降噪开启状态
     */
    public static final int AiSettingsVm_kVideoDenoiseState = 100305;

    /**
     * 音频降噪支持状态
     */
    public static final int AiSettingsVm_kAudioDenoiseIsSupport = 100306;

    /**
     * 音频降噪开启状态
     */
    public static final int AiSettingsVm_kAudioDenoiseState = 100307;

    /**
     * 音频BWE支持状态
     */
    public static final int AiSettingsVm_kAudioBWEIsSupport = 100308;

    /**
     * 音频BWE开启状态
     */
    public static final int AiSettingsVm_kAudioBWEState = 100309;

    /**
     * 音频Smart支持状态
     */
    public static final int AiSettingsVm_kAudioSmartIsSupport = 100310;

    /**
     * 音频Smart开启状态
     */
    public static final int AiSettingsVm_kAudioSmartState = 100311;

    /**
     * 美颜支持状态
     */
    public static final int AiSettingsVm_kFaceBeautyIsSupport = 100312;

    /**
     * 美颜Level
     */
    public static final int AiSettingsVm_kFaceBeautyLevel = 100313;

    /**
     * 默认摄像头状态
     */
    public static final int AiSettingsVm_kDefaultCamera = 100314;

    /**
     * 预览帧
     */
    public static final int AiSettingsVm_kPreviewFrame = 100315;

    /**
     * 预览帧-带媒体帧
     */
    public static final int AiSettingsVm_kPreviewFrameWithMediaFrame = 100316;

    /**
     * UI数据
     */
    public static final int AiSettingsVm_kUiData = 100317;

    /**
     * UI数据-加入会议
     */
    public static final int AiSettingsVm_kUiDataJoinMeeting = 100318;

    /**
     * 镜像水平翻转开关
     */
    public static final int AiSettingsVm_kMirrorHorizSwitch = 100319;

    /**
     * 显示媒体不可访问
     */
    public static final int AiSettingsVm_kShowMediaNotAccessible = 100320;

    /**
     * 滤镜Level
     */
    public static final int AiSettingsVm_kFilterLevel = 100321;

    /**
     * 美颜Level
     */
    public static final int AiSettingsVm_kBeautyLevel = 100322;

    /**
     * 挂件Level
     */
    public static final int AiSettingsVm_kPendantLevel = 100323;

    /**
     * 挂件下载信息
     */
    public static final int AiSettingsVm_kPendantDownloadInfo = 100324;

    /**
     * kBeautyInfo
     */
    public static final int AiSettingsVm_kBeautyInfo = 100325;

    /**
     * 摄像头是否前置
     */
    public static final int AiSettingsVm_kCameraFrontFlag = 100326;

    /**
     * 美颜滤镜总开关
     */
    public static final int AiSettingsVm_kBeautyFilterTotalSwitch = 100327;

    /**
     * 美颜滤镜总开关-加入会议
     */
    public static final int AiSettingsVm_kBeautyFilterTotalSwitchJoinMeeting = 100328;

    /**
     * 是否轻量版
     */
    public static final int AiSettingsVm_kBeautyFilterIsLiteVersion = 100329;

    /**
     * 轻量版美颜数据
     */
    public static final int AiSettingsVm_kBeautyLiteInfo = 100330;

    /**
     * 是否使用默认美颜
     */
    public static final int AiSettingsVm_kBeautyIsUseDefault = 100331;

    /**
     * 在多窗口下摄像头状态发生变更的通知
     */
    public static final int AiSettingsVm_kCameraStateChangedInMultiWindow = 10332;

    /**
     * 沉浸特效
     */
    public static final int AiSettingsVm_kBeautyIsImmersive = 100333;

    /**
     * 美颜Tab是否进入状态
     */
    public static final int AiSettingsVm_kBeautyTabEnter = 100334;

    /**
     * 中心舞台开关
     */
    public static final int AiSettingsVm_kCenterStageSwitch = 100335;

    /**
     * 中心舞台设置
     */
    public static final int AiSettingsVm_kCenterStageSetting = 100336;

    /**
     * 美颜菜单页面index
     */
    public static final int AiSettingsVm_kBeautyMenuIndexSelected = 100337;

    /**
     * 入会预览开关
     */
    public static final int AiSettingsVm_kJoinMeetingPreviewSwitch = 100338;

    /**
     * UI数据-加入会议AI设置
     */
    public static final int AiSettingsVm_kUiDataJoinMeetingAiSettings = 100339;

    /**
     * 红点数据
     */
    public static final int AiSettingsVm_kRedDotInfo = 100340;

    /**
     * Takes 100341, between the red-dot data at 100340 and tab click at 100342, which keeps the AI
     * property run consecutive at this point.
     */
    public static final int AiSettingsVm_kMapPersmissionUI = 100341;

    /**
     * Tab点击
     */
    public static final int AiSettingsVm_kTabClick = 100342;

    /**
     * 默认点击美颜列表
     */
    public static final int AiSettingsVm_kDefaultClickBeautyListType = 100343;

    /**
     * Marks the AI view-model property IDs, most of which run from 100300 to 100343.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAiSettingsVmAiSettingsVm {
    }

    /**
     * 虚拟背景面板
     */
    public static final int VirtualBgSettingsVm_kVbgPanel = 0;

    /**
     * 美颜面板
     */
    public static final int VirtualBgSettingsVm_kFacebeautyPanel = 1;

    /**
     * 滤镜面板
     */
    public static final int VirtualBgSettingsVm_kFilterPanel = 2;

    /**
     * 挂件面板
     */
    public static final int VirtualBgSettingsVm_kPendantPanel = 3;

    /**
     * The panel types above are indexes 0 to 3 rather than 100xxx property IDs, so they overlap
     * other small values and have meaning only as a panel choice.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropVirtualBgSettingsVmVirtualBgSettingsVmPanelType {
    }

    /**
     * 镜像翻转开关
     */
    public static final int VirtualBgSettingsVm_kMirrorHorizSwitch = 100408;

    /**
     * Marks the virtual-background property IDs; its mirror switch, 100408, is a different number
     * from the AI view model's mirror switch, 100319.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropVirtualBgSettingsVmVirtualBgSettingsVm {
    }

}
