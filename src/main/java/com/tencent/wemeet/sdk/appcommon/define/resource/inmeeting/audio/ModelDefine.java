/*
 * Holds integer codes for audio-list, audio and voice-activated features, grouped by name prefix
 * into events, call functions, states and option types. The option types cover share source, push
 * trigger, system-effect level and noise-suppression level. The class has only constants and empty
 * marker annotations, so it keeps no state and needs no call order. Each group numbers its codes
 * on its own, so equal values recur across groups: 0 is both AudioList_kEventAudioListChanged and
 * Audio_kEventPushAudioComplete. A code therefore means something only together with its group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {

    /**
     * Like every nested annotation in this class, it is kept only in source, so the compiler drops
     * it and nothing can read it at run time. It has no elements, so it can only label a
     * declaration.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioListEvent {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioListCallFunc {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedState {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedVoiceActivatedEvent {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedVoiceActivatedCallFunc {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioAudioShareSourceType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioPushAudioType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioAudioSystemEffectLevelType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioAudioNsLevelType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioAudioEvent {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioAudioCallFunc {

    }

    /**
     * AudioList event codes take 0 and 1, and the call-function codes below restart at 0. So 1 is
     * both the visible-list change event and the get-visible-list call.
     */
    public static final int AudioList_kEventAudioListChanged = 0;

    public static final int AudioList_kEventVisableAudioListChanged = 1;

    public static final int AudioList_kCallFuncGetAudioList = 0;

    public static final int AudioList_kCallFuncGetVisableAudioList = 1;

    public static final int AudioList_kCallFuncSetVisableAudioList = 2;

    /**
     * 3 is the highest AudioList call-function code, so the group covers 0 to 3 without gaps.
     */
    public static final int AudioList_kCallFuncSetFirstPageSize = 3;

    /**
     * Audio call-function codes begin at 1. No Audio_kCallFunc constant here takes 0, so a
     * received call-function value of 0 matches none of them.
     */
    public static final int Audio_kCallFuncPushAudio = 1;

    public static final int Audio_kCallFuncPullAudio = 2;

    public static final int Audio_kCallFuncIsAudioPushed = 3;

    public static final int Audio_kCallFuncGetAudioConnectMode = 4;

    public static final int Audio_kCallFuncSetAudioConnectMode = 5;

    public static final int Audio_kCallFuncAssociateUserInfo = 6;

    public static final int Audio_kCallFuncSelectAudioInputViewShouldDispose = 7;

    public static final int Audio_kCallFuncSelectAudioInputViewDidDispose = 8;

    public static final int Audio_kCallFuncNotifyNotSelectAudioInputDevice = 9;

    public static final int Audio_kCallFuncGetDefaultMicOn = 10;

    public static final int Audio_kCallFuncGetForceMicOnWhenJoined = 11;

    public static final int Audio_kCallFuncAudioNsLevelSwitch = 12;

    public static final int Audio_kCallFuncGetAudioNsLevel = 13;

    public static final int Audio_kCallFuncGetAudioNsLevelTitleList = 14;

    public static final int Audio_kCallFuncAudioDenoiseIsSupport = 15;

    public static final int Audio_kCallFuncAudioBWESwitch = 16;

    public static final int Audio_kCallFuncAudioBWEIsEnable = 17;

    public static final int Audio_kCallFuncAudioBWEIsSupport = 18;

    public static final int Audio_kCallFuncAudioSmartSwitch = 19;

    public static final int Audio_kCallFuncAudioSmartIsEnable = 20;

    public static final int Audio_kCallFuncAudioSmartIsSupport = 21;

    public static final int Audio_kCallFuncGetShareState = 22;

    public static final int Audio_kCallFuncEnableShareAudio = 23;

    public static final int Audio_kCallFuncEnableOnlyShareComputerAudio = 24;

    public static final int Audio_kCallFuncEnableShareComputerAudio = 25;

    public static final int Audio_kCallFuncSetSelectedShareScreenAudio = 26;

    public static final int Audio_kCallFuncGetSelectedShareScreenAudio = 27;

    public static final int Audio_kCallFuncGetMusicModeSwitch = 28;

    public static final int Audio_kCallFuncSetMusicModeSwitch = 29;

    public static final int Audio_kCallFuncSetDeviceAudioStartMic = 30;

    public static final int Audio_kCallFuncSetAudioDriverStatus = 31;

    public static final int Audio_kCallFuncGetAudioDriverStatus = 32;

    public static final int Audio_kCallFuncShareComputerAudioFailed = 33;

    public static final int Audio_kCallFuncQueryShareComputerAudioAbility = 34;

    public static final int Audio_kCallFuncQueryShareComputerAudioAbilityComplete = 35;

    public static final int Audio_kCallFuncComputerAudioUpdate = 36;

    public static final int Audio_kCallFuncResetAudioDriver = 37;

    /**
     * This getter is declared before its setter but has the higher value: the setter below is 38
     * and this getter is 39. Declaration order therefore does not follow numeric order here.
     */
    public static final int Audio_kCallFuncGetAudioPluginInstalling = 39;

    public static final int Audio_kCallFuncSetAudioPluginInstalling = 38;

    public static final int Audio_kCallFuncCheckIsSharingAudio = 40;

    public static final int Audio_kCallFuncMuteAudioOutput = 41;

    public static final int Audio_kCallFuncUpdateMicDeviceState = 42;

    public static final int Audio_kCallFuncCheckIsOnlyShareAudio = 43;

    public static final int Audio_kCallFuncSetAutoMicVolumeSwitch = 44;

    public static final int Audio_kCallFuncGetAutoMicVolumeIsEnable = 45;

    public static final int Audio_kCallFuncSetOccupyMic = 46;

    public static final int Audio_kCallFuncSetAudioPushStatusBeforeInstallingPlugin = 47;

    public static final int Audio_kCallFuncGetAudioPushStatusBeforeInstallingPlugin = 48;

    public static final int Audio_kCallFuncSetAudioPluginErrorClickKnowState = 49;

    public static final int Audio_kCallFuncSetAudioPluginErrorAlertHasShow = 50;

    public static final int Audio_kCallFuncGetAudioPluginErrorAlertHasShow = 51;

    public static final int Audio_kCallFuncCheckIsScreenShareAudio = 52;

    public static final int Audio_kCallFuncSetAudioPluginState = 53;

    public static final int Audio_kCallFuncGetAudioPluginState = 54;

    public static final int Audio_kCallFuncSetMicShortcutSwitch = 55;

    public static final int Audio_kCallFuncGetMicShortcutSwitch = 56;

    public static final int Audio_kCallFuncGetMicShortcutVisible = 57;

    public static final int Audio_kCallFuncShowAudioToolbarFloatTips = 58;

    /**
     * Values jump here from 58 to 76. No Audio_kCallFunc constant in this class uses 59 to 62, 79,
     * 80 or 82 to 84. The rest of the group is declared out of numeric order: 76, 77, 78, 81, 85,
     * 86, then 64, 65, 63 and 66 upward to 75.
     */
    public static final int Audio_kCallFuncAudioSystemEffectLevelSwitch = 76;

    public static final int Audio_kCallFuncGetAudioSystemEffectLevel = 77;

    public static final int Audio_kCallFuncGetAudioSystemEffectLevelTitleList = 78;

    public static final int Audio_kCallFuncGetVoicePrintModelInfo = 81;

    public static final int Audio_kCallFuncUpdateVocalEnhancement = 85;

    public static final int Audio_kCallFuncGetVoicePrintState = 86;

    public static final int Audio_kCallFuncSetSpeakerEnhanceSwitch = 64;

    public static final int Audio_kCallFuncEnableSpeakerEnhance = 65;

    /**
     * 63 is declared after 64 and 65. Together with 66 to 75 that follow, it fills 63 to 75 with
     * no duplicate.
     */
    public static final int Audio_kCallFuncGetVoicePrintFilePath = 63;

    public static final int Audio_kCallFuncSetVoicePrintModelPath = 66;

    public static final int Audio_kCallFuncGetLastMicOnState = 67;

    public static final int Audio_kCallFuncApplyAudioModeConfig = 68;

    public static final int Audio_kCallFuncSetOriginalSoundButtonState = 69;

    public static final int Audio_kCallFuncShowAudioConnectModeSelectWnd = 70;

    public static final int Audio_kCallFuncWillOperateMicWhenMediaRoomJoined = 71;

    public static final int Audio_kCallFuncGetEarphoneState = 72;

    public static final int Audio_kCallFuncGetiOSTipConfig = 73;

    public static final int Audio_kCallFuncSwitchDriveMode = 74;

    /**
     * 75 is the last Audio call-function code in declaration order, but the largest value in the
     * group is 86.
     */
    public static final int Audio_kCallFuncGetDriveModeState = 75;

    /**
     * 电脑声音
     */
    public static final int Audio_kAudioShareSourceTypeComputer = 0;

    /**
     * 内置设备
     */
    public static final int Audio_kAudioShareSourceTypeInternalDevice = 1;

    /**
     * 外接设备
     */
    public static final int Audio_kAudioShareSourceTypeExternalDevice = 2;

    /**
     * 初始状态
     */
    public static final int Audio_kPushAudioTypeNone = 0;

    /**
     * 快捷键触发
     */
    public static final int Audio_kPushAudioTypeShortcutKey = 1;

    /**
     * Off, on and auto take 0, 1 and 2 and are the only values in this group.
     */
    public static final int Audio_kAudioSystemEffectLevelTypeOff = 0;

    public static final int Audio_kAudioSystemEffectLevelTypeOn = 1;

    public static final int Audio_kAudioSystemEffectLevelTypeAuto = 2;

    /**
     * 关闭
     */
    public static final int Audio_kAudioNsLevelTypeDisable = 0;

    /**
     * 低
     */
    public static final int Audio_kAudioNsLevelTypeLow = 1;

    /**
     * 中
     */
    public static final int Audio_kAudioNsLevelTypeMedium = 2;

    /**
     * 高
     */
    public static final int Audio_kAudioNsLevelTypeAggressive = 3;

    /**
     * Audio event codes run without gaps from 0 here to 21 at the end of the group. They share
     * values with the Audio call-function codes: 5 is both ShareScreenStateChange as an event and
     * SetAudioConnectMode as a call.
     */
    public static final int Audio_kEventPushAudioComplete = 0;

    public static final int Audio_kEventPullAudioComplete = 1;

    public static final int Audio_kEventAudioConnectModeChanged = 2;

    public static final int Audio_kEventSelectAudioInputViewShouldDispose = 3;

    public static final int Audio_kEventSelectAudioInputViewDidDispose = 4;

    public static final int Audio_kEventShareScreenStateChange = 5;

    /**
     * 音频驱动状态变化
     */
    public static final int Audio_kEventAudioDriverStatusChange = 6;

    /**
     * 上麦请求
     */
    public static final int Audio_kEventPushAudioRequested = 7;

    /**
     * 共享电脑声音失败了
     */
    public static final int Audio_kEventShareComputerAudioFailed = 8;

    /**
     * 可用的共享电脑声音设备列表
     */
    public static final int Audio_kEventQueryShareComputerAudioComplete = 9;

    /**
     * 10 follows the documented events 6 to 9 in the same unbroken run.
     */
    public static final int Audio_kEventUpdateUIMusicModelChanged = 10;

    public static final int Audio_kEventShowAudioPluginErrorPop = 11;

    /**
     * 麦克风占用相关快捷键修改
     */
    public static final int Audio_kEventMicShortcutSwitchChanged = 12;

    public static final int Audio_kEventShowAudioToolbarFloatTips = 13;

    public static final int Audio_kEventSpeakerEnhanceSwitchChange = 14;

    public static final int Audio_kEventAudioModeChanged = 15;

    public static final int Audio_kEventUpdateOriginalSoundButtonChanged = 16;

    public static final int Audio_kEventShowAudioConnectModeSelectWnd = 17;

    public static final int Audio_kEventDidOperateMicWhenMediaRoomJoined = 18;

    public static final int Audio_kEventSwitchDriveMode = 19;

    public static final int Audio_kEventShareAudioRedirectResult = 20;

    /**
     * 21 is the highest Audio event code, so the event group has 22 values.
     */
    public static final int Audio_kEventShareAudioPluginLoadFailed = 21;

    /**
     * Close takes 0, so an int field that is never assigned keeps Java's default of 0 and reads as
     * the closed state. The two view states are 1 and 2.
     */
    public static final int VoiceActivated_kStateClose = 0;

    public static final int VoiceActivated_kStateBigView = 1;

    public static final int VoiceActivated_kStateSmallView = 2;

    /**
     * Voice-activated event codes run 0 to 5 and overlap the state values above. For example, 1 is
     * both the big-view state and the switch-update event.
     */
    public static final int VoiceActivated_kEventVoiceActivatedUserChanged = 0;

    public static final int VoiceActivated_kEventVoiceActivatedSwitchUpdate = 1;

    public static final int VoiceActivated_kEventVoiceActivatedLatestRecordUserChanged = 2;

    public static final int VoiceActivated_kEventSetFloatSpeakingVoiceUser = 3;

    public static final int VoiceActivated_kEventMiniToolbarChangeWnd = 4;

    public static final int VoiceActivated_kEventVoiceActivatedHistoryListChanged = 5;

    /**
     * Voice-activated call-function codes run from 0 here to 12 without gaps, separately from the
     * events and states.
     */
    public static final int VoiceActivated_KCallFuncEnableVoiceActivated = 0;

    public static final int VoiceActivated_kCallFuncGetVoiceActivatedEnable = 1;

    public static final int VoiceActivated_kCallFuncGetState = 2;

    public static final int VoiceActivated_kCallFuncUpdateState = 3;

    public static final int VoiceActivated_kCallFuncGetVoiceActivatedUserId = 4;

    public static final int VoiceActivated_kCallFuncGetLatestRecordVoiceActivatedUserId = 5;

    public static final int VoiceActivated_kCallFuncGetStreamTypeOfBigViewAndSmallView = 6;

    public static final int VoiceActivated_kCallFuncSetFloatSpeakingVoiceUser = 7;

    public static final int VoiceActivated_kCallFuncSetMiniToolbarChangeWndState = 8;

    public static final int VoiceActivated_kCallFuncGetMiniToolbarChangeWndState = 9;

    public static final int VoiceActivated_kCallFuncShouldShowVoiceActivateUserForMode2 = 10;

    public static final int VoiceActivated_kCallFuncGetVoiceActivatedHistoryUserIndexInfoList = 11;

    /**
     * 12 closes the voice-activated call-function group and is the highest code in that group.
     */
    public static final int VoiceActivated_kCallFuncGetVoiceActivatedHistoryUserById = 12;

}
