/*
 * Defines integer codes for three groups: states of the join state machine, actions of the
 * join-from-notification window, and event priorities for guest join checks. Each group has its
 * own empty annotation that is retained only in source, so it has no runtime effect and does not
 * limit the values. Numbers repeat across groups. For example, 1 is both
 * Join_kStateQueryMeetingItemByCodeOk and JoinFromNotification_kActionNotJoinMeeting, so a number
 * means something only together with the group it is read from. These are compile-time constants,
 * so calling code holds the literal numbers and must be rebuilt if one changes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.join;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The state codes are not declared in numeric order, with Err at 2 ahead of Ok at 1, and they skip
 * 7, running 1 to 6 and then 8 to 14. The two priorities are 1 and 2, and nothing shown here says
 * which one ranks higher.
 */
public class ViewModelDefine {
    /**
     * 免登加入状态机状态值
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetJoinState {
    }

    /**
     * 根据会议码获取会议信息失败
     */
    public static final int Join_kStateQueryMeetingItemByCodeErr = 2;
    /**
     * 根据会议码获取会议信息成功
     */
    public static final int Join_kStateQueryMeetingItemByCodeOk = 1;
    /**
     * 加入会议成功
     */
    public static final int Join_kStateJoinMeetingOk = 3;
    /**
     * 加入会议失败
     */
    public static final int Join_kStateJoinMeetingErr = 4;
    /**
     * 加入会议中
     */
    public static final int Join_kStateJoinMeetingLoading = 5;
    /**
     * 状态机重置
     */
    public static final int Join_kStateJoinMeetingReset = 6;
    /**
     * 取消加入会议
     */
    public static final int Join_kStateJoinMeetingCancel = 8;
    /**
     * 等待室入会成功
     */
    public static final int Join_kStateJoinWaitingRoomJoined = 9;

    /**
     * 加入会议UI更新
     */
    public static final int Join_kStateJoinMeetingUIUpdate = 10;

    /**
     * 入会人数到达上限
     */
    public static final int Join_kStateJoinMeetingMemberLimit = 11;

    /**
     * Guest加入(账号已报名)-入会失败
     */
    public static final int Join_kStateGuestJoinMeetingEnrollError = 12;

    /**
     * 校企护航-入会方式为游客，未登录，弹出隐私弹窗
     */
    public static final int Join_kStateJoinVirtualPreview = 13;

    /**
     * 校企护航-隐私告知弹窗取消，退出入会流程
     */
    public static final int Join_kStateVirtualPreviewCancel = 14;

    /**
     *  通知栏入会窗口状态机事件
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetJoinFromNotificationAction {
    }
    /**
     *  会议码事件加入
     */
    public static final int JoinFromNotification_kActionJoinMeeting = 0;

    /**
     *  只保存会议，不入会
     */
    public static final int JoinFromNotification_kActionNotJoinMeeting = 1;

    /**
     *  校验相机权限
     */
    public static final int JoinFromNotification_kActionCheckCamera = 2;

    /**
     *  校验麦克风权限
     */
    public static final int JoinFromNotification_kActionCheckMic = 3;

    /**
     *  校验扬声器权限
     */
    public static final int JoinFromNotification_kActionCheckSpeark = 4;

    /**
     *  设置会议信息
     */
    public static final int JoinFromNotification_kActionSetMeetingInfo = 5;

    /**
     *  免登状态机 事件优先级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetGuestJoinCheckEventPriority {
    }

    /**
     * 处于入会窗口中的事件优先级
     */
    public static final int GuestJoinCheck_kInMeetingPriority = 1;

    /**
     * 处于单入口窗口事件优先级
     */
    public static final int GuestJoinCheck_kJoinPriority = 2;
}
