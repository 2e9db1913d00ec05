/*
 * Defines the integer ids for the simultaneous-interpretation message model as plain int
 * constants, one list of event ids and one of call-function ids. Nothing here dispatches on them.
 * The two empty annotations have SOURCE retention, so they exist only in source, and nothing in
 * this class attaches them to the constants below.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.simultaneous;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * simultaneousMessage model定义
 */
public class ModelDefine {
    /**
     * Source-only marker for the event id group; it has no members and adds nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSimultaneousMessageSimultaneousMessageEvent {}

    /**
     * Source-only marker for the call-function id group, likewise empty.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSimultaneousMessageSimultaneousMessageCallFunc {}

    

    /**
     * Among the kEvent names, values run from 1 to 19 without repeats, and each kEvent constant
     * has a call-function constant with a matching name further down.
     */
    public static final  int SimultaneousMessage_kEventCacheMeetingInfoSIMemberList = 13; // 缓存同传列表请求
    public static final  int SimultaneousMessage_kEventGetLanguageByUid = 4; // 根据uid获取用户的语言
    /**
     * Event GetMeetingInfoSIMember is 17 but its call-function twin is 18.
     * GetMeetingInfoSIMemberList (event 19, call 17) and GetSimLanguageList (event 18, call 19)
     * are shifted the same way, so an event id cannot be reused as the matching call id.
     */
    public static final  int SimultaneousMessage_kEventGetMeetingInfoSIMember = 17; // 获取同传列表成员
    public static final  int SimultaneousMessage_kEventGetMeetingInfoSIMemberList = 19; // 获取当前同传列表的缓存
    /**
     * Has no descriptive comment; its event and call-function values agree at 14.
     */
    public static final  int SimultaneousMessage_kEventGetMeetingInfoSIMemberListWebUrl = 14;
    public static final  int SimultaneousMessage_kEventGetSimLanguageList = 18; // 获取当前同传语言列表
    public static final  int SimultaneousMessage_kEventGetSimultaneousStartStatus = 11; // 获取同传是否正常开启的状态
    public static final  int SimultaneousMessage_kEventIsTranslator = 1; // 查询当前用户是否是同传译员
    public static final  int SimultaneousMessage_kEventNotHostError = 6; // 非主持人权限校验更新
    public static final  int SimultaneousMessage_kEventOnJoinMeetingComplete = 7; // 加入会议成功
    public static final  int SimultaneousMessage_kEventOnLeaveMeetingComplete = 8; // 离开会议成功
    public static final  int SimultaneousMessage_kEventSIOptFail = 16; // 同传操作失败
    public static final  int SimultaneousMessage_kEventSIStartFail = 15; // 同传开启失败
    public static final  int SimultaneousMessage_kEventOnUserUpdate = 5; // 联系人变化
    public static final  int SimultaneousMessage_kEventQueryLanguageName = 10; // 查询语言名称
    public static final  int SimultaneousMessage_kEventReloadSiLanguageResource = 9; // 加载同传语言资源
    public static final  int SimultaneousMessage_kEventSIMemberListChanged = 3; // 同传列表发生变化
    public static final  int SimultaneousMessage_kEventStartSI = 12; // 开启同声传译
    /**
     * Call-function ids use the same 18 actions as the events, and for all but three the value
     * equals the event's; for example, CacheMeetingInfoSIMemberList is 13 in both lists.
     */
    public static final  int SimultaneousMessage_kCallFuncCacheMeetingInfoSIMemberList = 13; // 缓存同传列表请求
    public static final  int SimultaneousMessage_kCallFuncGetLanguageByUid = 4; // 根据uid获取用户的语言
    /**
     * Here 18 and 17 are swapped relative to the event list: call GetMeetingInfoSIMember is 18
     * while the event is 17, and call GetMeetingInfoSIMemberList is 17 while the event is 19.
     */
    public static final  int SimultaneousMessage_kCallFuncGetMeetingInfoSIMember = 18; // 获取同传列表成员
    public static final  int SimultaneousMessage_kCallFuncGetMeetingInfoSIMemberList = 17; // 获取当前同传列表的缓存
    public static final  int SimultaneousMessage_kCallFuncGetMeetingInfoSIMemberListWebUrl = 14;
    /**
     * Call value 19 equals event GetMeetingInfoSIMemberList, not event GetSimLanguageList (18), so
     * mixing the two lists by value selects a different action.
     */
    public static final  int SimultaneousMessage_kCallFuncGetSimLanguageList = 19; // 获取当前同传语言列表
    public static final  int SimultaneousMessage_kCallFuncGetSimultaneousStartStatus = 11; // 获取同传是否正常开启的状态
    public static final  int SimultaneousMessage_kCallFuncIsTranslator = 1; // 查询当前用户是否是同传译员
    public static final  int SimultaneousMessage_kCallFuncNotHostError = 6; // 非主持人权限校验更新
    public static final  int SimultaneousMessage_kCallFuncOnJoinMeetingComplete = 7; // 加入会议成功
    public static final  int SimultaneousMessage_kCallFuncOnLeaveMeetingComplete = 8; // 离开会议成功
    /**
     * The call-function names add an On prefix (OnSIOptFail, OnSIStartFail) that the event names
     * lack, but the values 16 and 15 match.
     */
    public static final  int SimultaneousMessage_kCallFuncOnSIOptFail = 16; // 同传操作失败
    public static final  int SimultaneousMessage_kCallFuncOnSIStartFail = 15; // 同传开启失败
    public static final  int SimultaneousMessage_kCallFuncOnUserUpdate = 5; // 联系人变化
    public static final  int SimultaneousMessage_kCallFuncQueryLanguageName = 10; // 查询语言名称
    public static final  int SimultaneousMessage_kCallFuncReloadSiLanguageResource = 9; // 加载同传语言资源
    public static final  int SimultaneousMessage_kCallFuncSIMemberListChanged = 3; // 同传列表发生变化
    public static final  int SimultaneousMessage_kCallFuncStartSI = 12; // 开启同声传译

}
