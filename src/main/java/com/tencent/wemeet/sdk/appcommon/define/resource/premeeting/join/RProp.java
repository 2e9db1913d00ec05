/*
 * Holds integer property keys for two view-model groups, each in its own numeric block. JoinVm
 * keys start at 460000 and JoinFromNotificationVm keys start at 460200, so no key is shared
 * between the groups.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.join;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropJoinVmJoinVm {
    }

    public static final int JoinVm_kDefaultNetworkDisconnectString = 460000; //无网络原因
    public static final int JoinVm_kWndIcon = 460001; // 窗口图标

    /**
     * 通知栏入会Model key prop
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropJoinFromNotificationVmJoinFromNotificationVm {
    }

    /**
     * The six keys run from 460200 to 460205 with no gaps, well clear of the two JoinVm keys.
     */
    public static final int JoinFromNotificationVm_kCameraOnDefault = 460200; //视频初始化状态
    public static final int JoinFromNotificationVm_kMicOnDefault = 460201; // 音频初始化状态
    public static final int JoinFromNotificationVm_kSpeakerOnDefault = 460202; // 声音初始化状态
    public static final int JoinFromNotificationVm_kMeetingInfoList = 460203; // 会议信息列表
    public static final int JoinFromNotificationVm_kPushTitle = 460204; // 是否是手机端来电后产生的入会
    public static final int JoinFromNotificationVm_kJoinMeetingAction = 460205;//入会动作
}
