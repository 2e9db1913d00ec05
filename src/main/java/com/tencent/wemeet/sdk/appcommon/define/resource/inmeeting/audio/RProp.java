/*
 * Assigns integer property ids to eight view-model groups and declares eight marker annotations
 * with no elements. Each group owns a block of 100 ids that starts at 160200 and rises by 100 per
 * group. The offset inside a block counts that group's properties from 0, and the block starting
 * at 160700 is not used here. Unlike the codes in ModelDefine, every id in this class is distinct,
 * so an id alone picks out one property. The class holds only constants, so it keeps no state and
 * needs no call order.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

    /**
     * Kept only in source and gone after compilation. Its name contains the AudioConnectMenuVm
     * prefix of the ids below, but nothing in the code ties the annotation to those constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAudioConnectMenuVmAudioConnectMenuVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAudioConnectModeVmAudioConnectModeVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAudioConnectPstnInVmAudioConnectPstnInVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAudioConnectPstnOutVmAudioConnectPstnOutVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAudioConnectVoipVmAudioConnectVoipVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMicVmMicVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropVoiceActivatedVmVoiceActivatedVm {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropInMeetingFloatMicVmInMeetingFloatMicVm {
    }

    /**
     * 音频连接模式
     */
    public static final int AudioConnectMenuVm_kAudioConnectMode = 160200;

    /**
     * 音频连接列表
     */
    public static final int AudioConnectMenuVm_kMenuList = 160201;

    /**
     * 显示"音频设置"所在的面板
     */
    public static final int AudioConnectMenuVm_kShowAudioConnectModeSelectView = 160202;

    /**
     * 麦克风
     */
    public static final int AudioConnectMenuVm_kCurMic = 160203;

    /**
     * 扬声器
     */
    public static final int AudioConnectMenuVm_kCurSpeaker = 160204;

    /**
     * 160205 is offset 5, the sixth and last id in the menu block.
     */
    public static final int AudioConnectMenuVm_kMenuItemShareComputerAudio = 160205;

    /**
     * 音频连接模式
     */
    public static final int AudioConnectModeVm_kAudioConnectMode = 160300;

    /**
     * 当前选中的view
     */
    public static final int AudioConnectModeVm_kSelectedTabId = 160301;

    /**
     * Offset 2 in the connect-mode block, between the selected tab at 160301 and the tabs at
     * 160303.
     */
    public static final int AudioConnectModeVm_kDisposeView = 160302;

    public static final int AudioConnectModeVm_kTabs = 160303;

    public static final int AudioConnectModeVm_kUIData = 160304;

    /**
     * 区域码选择页面是否可见
     */
    public static final int AudioConnectPstnInVm_kAreaSelectorVisible = 160400;

    /**
     * Offset 1 in the PSTN-in block, which uses 160400 to 160404.
     */
    public static final int AudioConnectPstnInVm_kUiContent = 160401;

    /**
     * 显示的群呼电话
     */
    public static final int AudioConnectPstnInVm_kNumber = 160402;

    public static final int AudioConnectPstnInVm_kMeetingInfo = 160403;

    /**
     * 群呼电话显示颜色
     */
    public static final int AudioConnectPstnInVm_kNumberColor = 160404;

    /**
     * The PSTN-out block restarts at its base of 160500, not after 160404, so the last block's
     * spare ids stay free.
     */
    public static final int AudioConnectPstnOutVm_kAudioConnectMode = 160500;

    public static final int AudioConnectPstnOutVm_kGuideText = 160501;

    public static final int AudioConnectPstnOutVm_kDescription = 160502;

    public static final int AudioConnectPstnOutVm_kRecommend = 160503;

    public static final int AudioConnectPstnOutVm_kCallingType = 160504;

    public static final int AudioConnectPstnOutVm_kShowPhoneNumber = 160505;

    public static final int AudioConnectPstnOutVm_kCountryCodeForSave = 160506;

    /**
     * 完整的电话号码
     */
    public static final int AudioConnectPstnOutVm_kPhoneNumberForSave = 160507;

    public static final int AudioConnectPstnOutVm_kDialCountryCodeForSave = 160508;

    /**
     * 最近一次的历史数据
     */
    public static final int AudioConnectPstnOutVm_kHistoryInvitedCalledDataLatest = 160509;

    public static final int AudioConnectPstnOutVm_kHistoryInviteCalledButtonHidden = 160510;

    /**
     * 160511 is 160500 plus offset 11, making PSTN-out the largest block here with twelve ids.
     */
    public static final int AudioConnectPstnOutVm_kDisablePstnCountryCodeSelect = 160511;

    /**
     * The VoIP block starts at 160600 and uses 160600 to 160606.
     */
    public static final int AudioConnectVoipVm_kAudioConnectUseLocalDefault = 160600;

    public static final int AudioConnectVoipVm_kAudioConnectUseLocalDefaultText = 160601;

    public static final int AudioConnectVoipVm_kGuideText = 160602;

    /**
     * 描述文字
     */
    public static final int AudioConnectVoipVm_kDescription = 160603;

    public static final int AudioConnectVoipVm_kRecommend = 160604;

    public static final int AudioConnectVoipVm_kUpdateActionButton = 160605;

    /**
     * Offset 6 is the last VoIP id.
     */
    public static final int AudioConnectVoipVm_kRebootAudioDriver = 160606;

    /**
     * 浮窗麦克风临时用户信息
     */
    public static final int MicVm_kUserInfo = 160800;

    /**
     * Voice-activated ids start at 160900, one block above MicVm's single id 160800. Blocks stay
     * 100 apart even when a group has only one property.
     */
    public static final int VoiceActivatedVm_kSmallView = 160900;

    /**
     * 临时用户信息
     */
    public static final int VoiceActivatedVm_kHiddenUserInfo = 160901;

    /**
     * 161000 is the next block after 160900, and the floating-mic group uses offsets 0 to 2,
     * ending at 161002.
     */
    public static final int InMeetingFloatMicVm_kSelfInfo = 161000;

    /**
     * 是否显示无法上麦
     */
    public static final int InMeetingFloatMicVm_kShowMediaNotAccessible = 161001;

    /**
     * 是否被投屏（包括别人指定和自己) 不出现 显示不能上麦情况
     */
    public static final int InMeetingFloatMicVm_kHideByCooperation = 161002;

}
