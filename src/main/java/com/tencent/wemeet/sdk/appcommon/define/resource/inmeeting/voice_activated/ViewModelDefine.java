/*
 * Lists the float modes of the voice-activated window as ints 0 to 7 under one source-retained
 * @IntDef, so lint can check values marked with wemeetInMeetingVoiceActivatedFloatMode.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.voice_activated;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    @IntDef({InMeeting_VoiceActivated_kFloatModeNone, InMeeting_VoiceActivated_kFloatModeSpeakingMembers, InMeeting_VoiceActivated_kFloatModeVoiceActivated, InMeeting_VoiceActivated_kFloatModeVideoUserList, InMeeting_VoiceActivated_kFloatModeSpeakingMembersWithoutBar, InMeeting_VoiceActivated_kFloatModeMiniSpeakerWnd, InMeeting_VoiceActivated_kFloatModeHideWnd, InMeeting_VoiceActivated_kFloatModeEnd})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingVoiceActivatedFloatMode {
    }

    public final static int InMeeting_VoiceActivated_kFloatModeNone = 0; ///< 普通会控界面
    public final static int InMeeting_VoiceActivated_kFloatModeSpeakingMembers = 1; ///< 展示多人发言界面（1人或者2人）
    public final static int InMeeting_VoiceActivated_kFloatModeVoiceActivated = 2; ///< 展示发言概览界面
    public final static int InMeeting_VoiceActivated_kFloatModeVideoUserList = 3; ///< 展示成员列表界面
    public final static int InMeeting_VoiceActivated_kFloatModeSpeakingMembersWithoutBar = 4; ///< 展示多人发言界面（1人或者2人）,不带换行bar
    public final static int InMeeting_VoiceActivated_kFloatModeMiniSpeakerWnd = 5; ///< 展示mini模式（1人或者2人）
    public final static int InMeeting_VoiceActivated_kFloatModeHideWnd = 6; ///< 展示隐藏窗口（只显示一个bar）
    public final static int InMeeting_VoiceActivated_kFloatModeEnd = 7; ///< 最后一个无效值(all_mode)

}
