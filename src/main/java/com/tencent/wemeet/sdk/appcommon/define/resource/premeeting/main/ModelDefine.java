/*
 * Defines integer codes for announcement events and call functions, loading-window call functions,
 * no-meeting tips, organization info tips and a Windows time zone map. Codes are grouped by name
 * prefix, and each group is labelled by an empty annotation retained only in source, which
 * attaches no value checks. Numbering restarts in every group, so equal numbers mean different
 * things. For example, 1 is Announcement_kEventDismiss,
 * Loading_kCallFuncGetLoadingWindowMinimizeState and OrgInfoTips_kCallFuncShowTipsIfNeeded at
 * once.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public final static int Announcement_kEventShow = 0; // 显示事件
    public final static int Announcement_kEventDismiss = 1; // 关闭事件

    /**
     * 公告事件
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAnnouncementAnnouncementEvent {
    }

    /**
     * The call-function codes 0 to 3 overlap the event codes 0 and 1 above, so an event and a call
     * function with the same number can only be told apart by context.
     */
    public final static int Announcement_kCallFuncHandleClose = 0; // 关闭按钮回调
    public final static int Announcement_kCallFuncGetAnnouncement = 1; // 拉取并且初始化公告
    public final static int Announcement_kCallFuncOnShow = 2; // 会议公告显示窗口回调
    public final static int Announcement_kCallFuncOnDismiss = 3; // 会议公告关闭窗口回调

    /**
     * @brief 会议公告-对外callFunc
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAnnouncementAnnouncementCallFunc {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetLoadingCallFunc {
    }

    /**
     * Loading codes run 0 to 4 with no gaps and reuse the numbers of the Announcement call
     * functions above.
     */
    public final static int Loading_kCallFuncUpdateLoadingWindowMinimizeState = 0; // 更新最小化状态
    public final static int Loading_kCallFuncGetLoadingWindowMinimizeState = 1; // 获取最小化状态
    public final static int Loading_kCallFuncGetEnableCloseMinimize = 2; // 获取窗口按钮
    public final static int Loading_kCallFuncSaveViewLocation = 3; // 写入窗口位置属性
    public final static int Loading_kCallFuncGetViewLocation = 4; // 读取窗口位置属性

    /**
     * 无会议卡片调用方法
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNoMeetingTipsNoMeetingTipsCallFunc {
    }

    /**
     * These seven codes run 0 to 6 without gaps and share the numbers 0 and 1 with the
     * NoMeetingTips event codes declared further down.
     */
    public final static int NoMeetingTips_kCallFunQueryTipsInfo = 0;
    public final static int NoMeetingTips_kCallFunJumpUrl = 1;
    public final static int NoMeetingTips_kCallFunDisplayDefaultTipsIfNeed = 2;
    public final static int NoMeetingTips_kCallFunDismissTipsWhenUseCacheList = 3;
    public final static int NoMeetingTips_kCallFunNotifyNoMeetingState = 4;
    public final static int NoMeetingTips_kCallFunGetEmptyCupConfig = 5;
    public final static int NoMeetingTips_kCallFunSaveEmptyCupConfig = 6;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNoMeetingTipsNoMeetingTipsDisplayIntervalType {
    }

    /**
     * The interval codes are not ordered by period length: EveryDay is 5, while EveryWeek is 3 and
     * EveryMonth is 4. Comparing two codes numerically therefore does not say which interval is
     * shorter.
     */
    public final static int NoMeetingTips_kDisplayIntervalTypeUnKnown = 0; //未知
    public final static int NoMeetingTips_kDisplayIntervalTypeNoLimit = 1; //无限制
    public final static int NoMeetingTips_kDisplayIntervalTypeOnlyOnce = 2; //仅显示一次
    public final static int NoMeetingTips_kDisplayIntervalTypeEveryWeek = 3; //每周
    public final static int NoMeetingTips_kDisplayIntervalTypeEveryMonth = 4; //每月
    public final static int NoMeetingTips_kDisplayIntervalTypeEveryDay = 5; //每天

    /**
     * 指令类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNoMeetingTipsNoMeetingTipsEvent {

    }

    /**
     * 查询无会议卡片信息成功
     */
    public final static int NoMeetingTips_kEventQueryNoMeetingTipsInfoSuccess = 0;

    /**
     * 空杯通知回调
     */
    public final static int NoMeetingTips_kEventNoMeetingStateUpdate = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNoMeetingTipsNoMeetingTipsJumpBrowserType {
    }

    /**
     * Browser types start at 1, so 0 is not one of the defined choices.
     */
    public final static int NoMeetingTips_kJumpBrowserTypeSystem = 1; //系统浏览器
    public final static int NoMeetingTips_kJumpBrowserTypeInner = 2; //内置浏览器

    /**
     * 组织机构告知提示
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOrgInfoTipsOrgInfoTipsCallFunc {
    }

    /**
     * These call functions start at 1, unlike the OrgInfoTips event codes below, which start at 0.
     */
    public final static int OrgInfoTips_kCallFuncShowTipsIfNeeded = 1; //显示Tips,当需要的时候
    public final static int OrgInfoTips_kCallFuncCheckTipsDisplayFrequency = 2; //检测展示频率
    public final static int OrgInfoTips_kCallFuncGetTipsAbilityConfig = 3; //获取是否配置组织机构告知Tips
    public final static int OrgInfoTips_kCallFuncGetTipsInfoWhenUserDisplayTips = 4; //展示Tips的时候获取Tips
    public final static int OrgInfoTips_kCallFuncSaveTipsDisplayHistory = 5; //保存Tips展示历史纪录
    public final static int OrgInfoTips_kCallFuncCheckTipsDisplayedTimes = 6; //判断Tips展示次数是否小于阈值

    /**
     * 指令类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOrgInfoTipsOrgInfoTipsEvent {

    }

    /**
     * TIPs展示的事件
     */
    public final static int OrgInfoTips_kEventShow = 0;

    /**
     * TIPs销毁的事件
     */
    public final static int OrgInfoTips_kEventDismiss = 1;

    /**
     * Windows时区ID映射Mac时区ID表
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWinTimeZoneMapWinTimeZoneMapCallFunc {
    }

    /**
     * Both time zone call functions and the single update event start at 1; no code in this group
     * is 0.
     */
    public final static int WinTimeZoneMap_kCallFuncMapWinTimeZone = 1; // 返回Mac时区ID表
    public final static int WinTimeZoneMap_kCallFuncIanaToWinTimeZone = 2; // 返回Windows时区ID表

    /**
     * 指令类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWinTimeZoneMapWinTimeZoneMapEvent {

    }

    /**
     * windows时区ID更新的事件
     */
    public final static int WinTimeZoneMap_kEventWinUpdatedTimezoneId = 1;
}
