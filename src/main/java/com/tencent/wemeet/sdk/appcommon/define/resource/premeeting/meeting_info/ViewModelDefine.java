/*
 * Int constants for the meeting info screen, in six small groups (actions, states, creation type,
 * role, pay-plan change source and page position), each followed by a source-retained @IntDef that
 * Android lint uses to check annotated ints. As static final literals the values are copied into
 * callers at compile time and checked by nothing at runtime. Groups reuse the same small numbers,
 * so 1 is at once the query action, the loading state, quick create, the host role, a
 * tips-triggered pay change and the schedule invite page; only the annotation on a field or
 * parameter tells which is meant.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.meeting_info;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static constants and nested annotation types, so there is no instance state.
 */
public class ViewModelDefine {
    //
    // wemeetMeetingInfoAction
    //
    public static final int MeetingInfo_kActionQueryById = 1;// 通过调用方的ID查询

    /**
     * Actions run from 1 to 40, each one more than the last, and 0 is not an action.
     */
    public static final int MeetingInfo_kActionCancel = 2;// 取消会议

    public static final int MeetingInfo_kActionEnterMeeting = 3;// 进入会议

    public static final int MeetingInfo_kActionUpdate = 4;// 更新

    public static final int MeetingInfo_kActionInvite = 5;// 邀请

    public static final int MeetingInfo_kActionModify = 6;// 编辑

    public static final int MeetingInfo_kActionOneMobileDial = 7;// 一键拨号

    public static final int MeetingInfo_kActionClickMore = 8;// 点击...

    public static final int MeetingInfo_kActionClickMoreItem = 9;// 点击更多，即菜单内容

    public static final int MeetingInfo_kActionChangePayPlan = 10;// 更改付费方式

    public static final int MeetingInfo_kActionHoverOnTips = 11;// hover on tips

    public static final int MeetingInfo_kActionShowInviteWeworkUser = 12;// 显示是否邀请企业微信用户

    public static final int MeetingInfo_kActionSetSpecificPeriodInfo = 13;// [直播]设置具体某次会议信息

    public static final int MeetingInfo_kActionClickPeriodMeetingDetail = 14;// [直播]点击查看会议详情

    public static final int MeetingInfo_kActionCopyPersonalMeetingId = 15;// 复制个人会议号

    public static final int MeetingInfo_kActionJoinFromPstn = 16;// 从pstn中加入会议

    public static final int MeetingInfo_kActionShowPrivateMeetingTips = 17;// 显示私有化 tips

    public static final int MeetingInfo_kActionGetPrivateMeetingInfo = 18;// 查询 私有化tips 信息

    public static final int MeetingInfo_kActionQrCodeShare = 19;// 日程类型（schedule、instantSchedule）在与会人列表点分享二维码

    public static final int MeetingInfo_kActionAddToCalendar = 20;// 在与会人列表点添加到日历

    /**
     * Together with the calendar selection action below, this action reports a result back
     * (success, or the chosen calendar's id and name) rather than a click, going by their
     * comments.
     */
    public static final int MeetingInfo_kActionShareToCalendarAppFinish = 21;// 操作添加结束，返回是否添加成功

    public static final int MeetingInfo_kActionCalendarSelectFinish = 22;// 操作点击日历选择，返回日历名称id和名称

    public static final int MeetingInfo_kActionCreateWeworkChat = 23;// 点击创建企业微信群

    public static final int MeetingInfo_kActionEnterWeworkChat = 24;// 点击进入企业微信群

    public static final int MeetingInfo_kActionClickInviteListUnfold = 25;// 点击邀请列表折叠展开

    public static final int MeetingInfo_kActionCloseWnd = 26;// 点击close，关闭窗口

    public static final int MeetingInfo_kActionClickTip = 27;// 点击tip

    public static final int MeetingInfo_kActionWeChatPrivateShare = 28;// 微信等私密分享

    public static final int MeetingInfo_kActionScheduleShare = 29;// 日程预定成功页点击分享

    public static final int MeetingInfo_kActionClickScheduleSuccShareToWechat = 30;// 上报点击安排日程/立即预定页的微信分享按钮

    public static final int MeetingInfo_kActionClickScheduleSuccAddToSysCal = 31;// 上报点击安排日程/立即预定成功页的系统日历按钮

    public static final int MeetingInfo_kActionClickScheduleSuccClose = 32;// 上报点击安排日程/立即预定成功页的关闭按钮

    public static final int MeetingInfo_kActionClickScheduleSuccMoreShare = 33;// 上报点击安排日程/立即预定成功页的更多分享按钮

    /**
     * The system calendar appears under two separate values, 31 and 34; by their comments 31
     * reports a click on the booking success page while 34 is the add itself.
     */
    public static final int MeetingInfo_kActionAddToSysCal = 34; // 添加至系统日历

    public static final int MeetingInfo_kActionSetFromScheduleSuc = 35;// 设置由预定成功页跳转来

    public static final int MeetingInfo_kActionClickIntroduction = 36;// 点击功能介绍

    public static final int MeetingInfo_kActionCloseMeetingInfo = 37;  // 关闭会议页面

    public static final int MeetingInfo_kActionClickPstnListFoldOrUnfold = 38;  // 点击折叠或展开

    public static final int MeetingInfo_kActionCopyPstnNumber = 39; // 复制点击pstn号码

    public static final int MeetingInfo_kActionReportQrcodeShowEvent = 40; // 展示二维码

    /**
     * Lists every action from 1 to 40; an action added above must also be added here, or lint
     * flags each place it is passed as a wemeetMeetingInfoAction.
     */
    @IntDef({
            MeetingInfo_kActionQueryById,
            MeetingInfo_kActionCancel,
            MeetingInfo_kActionEnterMeeting,
            MeetingInfo_kActionUpdate,
            MeetingInfo_kActionInvite,
            MeetingInfo_kActionModify,
            MeetingInfo_kActionOneMobileDial,
            MeetingInfo_kActionClickMore,
            MeetingInfo_kActionClickMoreItem,
            MeetingInfo_kActionChangePayPlan,
            MeetingInfo_kActionHoverOnTips,
            MeetingInfo_kActionShowInviteWeworkUser,
            MeetingInfo_kActionSetSpecificPeriodInfo,
            MeetingInfo_kActionSetSpecificPeriodInfo,
            MeetingInfo_kActionClickPeriodMeetingDetail,
            MeetingInfo_kActionCopyPersonalMeetingId,
            MeetingInfo_kActionJoinFromPstn,
            MeetingInfo_kActionShowPrivateMeetingTips,
            MeetingInfo_kActionGetPrivateMeetingInfo,
            MeetingInfo_kActionQrCodeShare,
            MeetingInfo_kActionAddToCalendar,
            MeetingInfo_kActionShareToCalendarAppFinish,
            MeetingInfo_kActionCalendarSelectFinish,
            MeetingInfo_kActionCreateWeworkChat,
            MeetingInfo_kActionEnterWeworkChat,
            MeetingInfo_kActionClickInviteListUnfold,
            MeetingInfo_kActionCloseWnd,
            MeetingInfo_kActionClickTip,
            MeetingInfo_kActionWeChatPrivateShare,
            MeetingInfo_kActionScheduleShare,
            MeetingInfo_kActionClickScheduleSuccShareToWechat,
            MeetingInfo_kActionClickScheduleSuccAddToSysCal,
            MeetingInfo_kActionClickScheduleSuccClose,
            MeetingInfo_kActionClickScheduleSuccMoreShare,
            MeetingInfo_kActionAddToSysCal,
            MeetingInfo_kActionSetFromScheduleSuc,
            MeetingInfo_kActionClickIntroduction,
            MeetingInfo_kActionCloseMeetingInfo,
            MeetingInfo_kActionClickPstnListFoldOrUnfold,
            MeetingInfo_kActionCopyPstnNumber,
            MeetingInfo_kActionReportQrcodeShowEvent
    })
    @Retention(RetentionPolicy.SOURCE)
    /// action
    public @interface wemeetMeetingInfoAction {
    }

    //
    // wemeetMeetingInfoState
    //
    public static final int MeetingInfo_kStateLoading = 1;// 获取会议信息中，状态请求

    /**
     * States run from 1 to 4, so 0 is not a state.
     */
    public static final int MeetingInfo_kStateDataUpdate = 2;// 会议信息有更新

    public static final int MeetingInfo_kStateError = 3;// 错误

    public static final int MeetingInfo_kStateDestroy = 4;// 销毁，关闭会议信息页

    /**
     * Lists the four states, 1 to 4.
     */
    @IntDef({
            MeetingInfo_kStateLoading,
            MeetingInfo_kStateDataUpdate,
            MeetingInfo_kStateError,
            MeetingInfo_kStateDestroy
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 状态
    public @interface wemeetMeetingInfoState {
    }

    //
    // wemeetMeetingInfoCreateMeetingType
    //
    public static final int MeetingInfo_kQuickCreate = 1;// 快速创建

    /**
     * Normal is 0 and quick create is 1, the reverse of their listing order, so an int field of
     * this type left unassigned reads as MeetingInfo_kNormal because Java fills int fields with 0.
     */
    public static final int MeetingInfo_kNormal = 0;// 普通

    /**
     * Both creation types, 0 and 1, are accepted.
     */
    @IntDef({
            MeetingInfo_kQuickCreate,
            MeetingInfo_kNormal
    })
    @Retention(RetentionPolicy.SOURCE)
    /// MeetingInfo 创建会议的场景（是否窗口(快速)创建）
    public @interface wemeetMeetingInfoCreateMeetingType {
    }

    //
    // wemeetMeetingInfoRoleType
    //
    public static final int MeetingInfo_kHost = 1;// 主持人

    /**
     * Roles run 1 to 7; by their comments the first three are general meeting roles and 4 to 7 are
     * webinar roles, and 0 belongs to no role.
     */
    public static final int MeetingInfo_kCoHost = 2;// 联席主持人

    public static final int MeetingInfo_kNormalUser = 3;// 普通用户

    public static final int MeetingInfo_kWebinarInnerGuest = 4;// Webinar 内部嘉宾，暂为联席主持人

    public static final int MeetingInfo_kWebinarOutGuest = 5;// Webinar 外部嘉宾，嘉宾

    public static final int MeetingInfo_kWebinarLinkVIPGuest = 6;// Webinar 连麦的VIP嘉宾，嘉宾

    public static final int MeetingInfo_kWebinarAudience = 7;// Webinar 观众

    /**
     * Lists all seven roles.
     */
    @IntDef({
            MeetingInfo_kHost,
            MeetingInfo_kCoHost,
            MeetingInfo_kNormalUser,
            MeetingInfo_kWebinarInnerGuest,
            MeetingInfo_kWebinarOutGuest,
            MeetingInfo_kWebinarLinkVIPGuest,
            MeetingInfo_kWebinarAudience
    })
    @Retention(RetentionPolicy.SOURCE)
    /// 角色类型
    public @interface wemeetMeetingInfoRoleType {
    }

    //
    // wemeetMeetingInfoChangePayPlanFrom
    //
    public static final int MeetingInfo_kChangeFromTips = 1;// 点击tip更改

    /**
     * Only two sources, 1 and 2, are defined, so 0 is outside the set.
     */
    public static final int MeetingInfo_kChangeFromMemberCountLimit = 2;// 参会人数过多更改

    @IntDef({
            MeetingInfo_kChangeFromTips,
            MeetingInfo_kChangeFromMemberCountLimit
    })
    @Retention(RetentionPolicy.SOURCE)
    /// MeetingInfo 更改付费来源
    public @interface wemeetMeetingInfoChangePayPlanFrom {
    }

    //
    // wemeetMeetingInfoPositionFrom
    //
    public static final int MeetingInfo_kPositionScheduleInvite = 1;// 日程邀请页

    /**
     * Positions run 1 to 3, from the schedule invite page through the in-meeting page.
     */
    public static final int MeetingInfo_kPositionMeetingDetail = 2;// 会议详情页

    public static final int MeetingInfo_kPositionMeetingInMeeting = 3;// 会中页

    /**
     * Lists the three positions.
     */
    @IntDef({
            MeetingInfo_kPositionScheduleInvite,
            MeetingInfo_kPositionMeetingDetail,
            MeetingInfo_kPositionMeetingInMeeting
    })
    @Retention(RetentionPolicy.SOURCE)
    /// MeetingInfo 会议信息所处页面
    public @interface wemeetMeetingInfoPositionFrom {
    }
}
