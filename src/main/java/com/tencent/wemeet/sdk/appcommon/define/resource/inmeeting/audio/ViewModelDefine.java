/*
 * Holds int codes for in-meeting audio view models, grouped by name prefix into states, actions,
 * operation types, connect types, button styles and tabs. Each group is a run of public static
 * final int constants followed by an empty annotation type with source retention. These
 * annotations declare no elements, are not applied in this file, and are discarded by the
 * compiler, so nothing at runtime ties a value to its group. Values are unique only within a
 * group: 1 means Mic_kStateOff, Mic_kActionSetUserInfo and AudioVm_kActionSetFirstPageSize alike.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    /**
     * Mic states start at 1, so an int field left at Java's default of 0 matches neither Mic
     * state.
     */
    public static final int Mic_kStateOff = 1;

    public static final int Mic_kStateSpeaking = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMicState {

    }

    public static final int Mic_kActionSetUserInfo = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMicAction {

    }

    /**
     * Operation types start at 0 with Mic_kOptTypeUnknown, so a default-initialized int reads as
     * the unknown type.
     */
    public static final int Mic_kOptTypeUnknown = 0;

    public static final int Mic_kOptTypeManual = 1;

    public static final int Mic_kOptTypeHowing = 2;

    public static final int Mic_kOptTypeHost = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMicOptType {

    }

    public static final int Mic_kConnectTypeNormal = 1;

    public static final int Mic_kConnectTypePstn = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMicConnectType {

    }

    public static final int AudioVm_kActionSetAudioUserList = 0;

    public static final int AudioVm_kActionSetFirstPageSize = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioVmAction {

    }

    public static final int AudioItem_kActionSetUserInfo = 1;

    public static final int AudioItem_kActionClickNickname = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioItemAction {

    }

    /**
     * The five mini-speaker states run 0 to 4 with no gaps, and 0 is
     * MiniSpeakerAudio_kStateNoneConnect, the value a default-initialized int field also holds.
     */
    public static final int MiniSpeakerAudio_kStateNoneConnect = 0;

    public static final int MiniSpeakerAudio_kStateLocalSpeaking = 1;

    public static final int MiniSpeakerAudio_kStateLocalOff = 2;

    public static final int MiniSpeakerAudio_kStatePstnSpeaking = 3;

    public static final int MiniSpeakerAudio_kStatePstnOff = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMiniSpeakerAudioState {

    }

    public static final int VoiceActivated_kActionSwap = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedAction {

    }

    public static final int FloatSpeakingWnd_kActionNotifyFloatModeSwitch = 0;

    public static final int FloatSpeakingWnd_kActionSetSize = 1;

    public static final int FloatSpeakingWnd_kActionSetWndPosInfo = 2;

    public static final int FloatSpeakingWnd_kActionMouseEnterWnd = 3;

    public static final int FloatSpeakingWnd_kActionMouseLeaveWnd = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetFloatSpeakingWndAction {

    }

    /**
     * InMeetingFloatMic states start at 1 while its actions start at 0, so 1 means kStateShow in
     * one group and kActionToPermissionSettingCancel in the other.
     */
    public static final int InMeetingFloatMic_kStateShow = 1;

    public static final int InMeetingFloatMic_kStateHide = 2;

    public static final int InMeetingFloatMic_kStateFade = 3;

    public static final int InMeetingFloatMic_kStateDisable = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingFloatMicState {

    }

    public static final int InMeetingFloatMic_kActionSwitchMicOnOff = 0;

    public static final int InMeetingFloatMic_kActionToPermissionSettingCancel = 1;

    public static final int InMeetingFloatMic_kActionToPermissionSettingOK = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingFloatMicAction {

    }

    public static final int AudioConnectVoip_kStateConnectNone = 0;

    public static final int AudioConnectVoip_kStateConnected = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectVoipState {

    }

    /**
     * Voip button styles map Red, Green and Blue to 0, 1 and 2, while the PSTN button styles below
     * map Blue, Red and Green to 0, 1 and 2. For example, 0 is red here and blue there, so a style
     * code must be read against its own group.
     */
    public static final int AudioConnectVoip_kBtnStyleRed = 0;

    public static final int AudioConnectVoip_kBtnStyleGreen = 1;

    public static final int AudioConnectVoip_kBtnStyleBlue = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectVoipBtnStyle {

    }

    public static final int AudioConnectVoip_kSwitchAudio = 0;

    public static final int AudioConnectVoip_kSwitchAutoSelect = 1;

    public static final int AudioConnectVoip_kSwitchCheckAudio = 2;

    public static final int AudioConnectVoip_kRebootAudioDriver = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectVoipAction {

    }

    /**
     * PSTN invite states run 0 to 6 with no gaps, and 0 is the no-invite state.
     */
    public static final int AudioConnectPstn_kStateInviteNone = 0;

    public static final int AudioConnectPstn_kStateInviteOperateError = 1;

    public static final int AudioConnectPstn_kStateInviteFailed = 2;

    public static final int AudioConnectPstn_kStateInviteSuccess = 3;

    public static final int AudioConnectPstn_kStateInviteRequestLoading = 4;

    public static final int AudioConnectPstn_kStateInviteWaitingRemoteAcceptLoading = 5;

    public static final int AudioConnectPstn_kStateCheckPhoneNumberError = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectPstnState {

    }

    public static final int AudioConnectPstn_kBtnStyleBlue = 0;

    public static final int AudioConnectPstn_kBtnStyleRed = 1;

    public static final int AudioConnectPstn_kBtnStyleGreen = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectPstnBtnStyle {

    }

    /**
     * These PSTN actions are declared out of numeric order: sorted by value they are
     * kButtonOperator 0, kBack 1, kCheckPhoneNumber 2 and kButtonHistory 3, with each value used
     * once.
     */
    public static final int AudioConnectPstn_kBack = 1;

    public static final int AudioConnectPstn_kButtonHistory = 3;

    public static final int AudioConnectPstn_kCheckPhoneNumber = 2;

    public static final int AudioConnectPstn_kButtonOperator = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectPstnAction {

    }

    public static final int AudioConnectPstnIn_kSelectIndex = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectPstnInAction {

    }

    /**
     * kTabStart (-1) and kTabEnd (3) sit just outside the three real tabs 0, 1 and 2. A value t is
     * a tab exactly when kTabStart < t < kTabEnd, and the tab count is kTabEnd - kTabStart - 1,
     * here 3 - (-1) - 1 = 3. Adding a tab means raising kTabEnd to keep that range.
     */
    public static final int AudioConnectMode_kTabStart = -1;

    public static final int AudioConnectMode_kTabLocal = 0;

    public static final int AudioConnectMode_kTabPstnIn = 1;

    public static final int AudioConnectMode_kTabPstnOut = 2;

    public static final int AudioConnectMode_kTabEnd = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectModeTab {

    }

    /**
     * Mode actions reuse 0 to 2 independently of the tab values above, so 0 is both kSelectTab and
     * kTabLocal.
     */
    public static final int AudioConnectMode_kSelectTab = 0;

    public static final int AudioConnectMode_kDisposeView = 1;

    public static final int AudioConnectMode_kSetParam = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAudioConnectModeAction {

    }
}
