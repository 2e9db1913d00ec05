/*
 * Declares two int code sets for web-share transit, each with a source-retained @IntDef for lint:
 * callable functions numbered 0 to 26 and events numbered 0 to 18. The sets agree by name and
 * value only from 0 to 8, navigation through refresh. After that the numbering drifts apart, so a
 * value cannot be carried from one set to the other by number. All values are compile-time
 * constants that javac inlines, so renumbering means rebuilding every class that uses them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.web_share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {

  /**
   * All 27 call codes appear in this list. A constant declared below but left out here would be
   * flagged by lint wherever the annotation is used.
   */
  @IntDef({WebShareTransit_kCallNavigateShareWebdocAuthorize,WebShareTransit_kCallNavigateQrLogin,WebShareTransit_kCallNavigateQrBind,WebShareTransit_kCallWebShareShowToast,WebShareTransit_kCallWebShareStopStateMachine,WebShareTransit_kCallWebShareJoinNewMeetingAlert,WebShareTransit_kCallWebShareStateUpdated,WebShareTransit_kCallWebShareStartQuickMeeting,WebShareTransit_kCallWebShareRefreshWebDoc,WebShareTransit_kCallFuncNotifyEnterImmersive,WebShareTransit_kCallFuncGetWebShareImmersiveState,WebShareTransit_kCallFuncEventWebShareModeUpdated,WebShareTransit_kCallFuncGetWebShareFolded,WebShareTransit_kCallFuncChangeWebShareFoldState,WebShareTransit_kCallFuncWebShareFoldStateChanged,WebShareTransit_kCallFuncSetEditState,WebShareTransit_kCallFuncGetWebShareVisible,WebShareTransit_kCallFuncGetWebShareInfo,WebShareTransit_kCallFuncReloadDocContentResource,WebShareTransit_kCallFuncIsSharingTencentDocs,WebShareTransit_kCallFuncIsSharingWeWorkDocs,WebShareTransit_kCallFuncUpdateCurrentDocShareOpenAppId,WebShareTransit_kCallFunClearDocShareInfo,WebShareTransit_kCallFuncSetWebDocShareInfo,WebShareTransit_kCallFuncGetWebDocContentInfo,WebShareTransit_kCallFuncUpdateCurrentWebShareUrl,WebShareTransit_kCallFuncGetCurrentWebShareUrl})
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetWebShareTransitWebShareTransitCallFunc{

  }
  public final static int WebShareTransit_kCallNavigateShareWebdocAuthorize = 0; ///<跳转腾讯文档授权页面
  public final static int WebShareTransit_kCallNavigateQrLogin = 1; ///<跳转扫码登录页面
  public final static int WebShareTransit_kCallNavigateQrBind = 2; ///<跳转扫码绑定页面
  public final static int WebShareTransit_kCallWebShareShowToast = 3; ///<弹Toast
  public final static int WebShareTransit_kCallWebShareStopStateMachine = 4; ///<停止状态机
  public final static int WebShareTransit_kCallWebShareJoinNewMeetingAlert = 5; ///<加入新会议弹窗
  public final static int WebShareTransit_kCallWebShareStateUpdated = 6; ///<更新状态
  public final static int WebShareTransit_kCallWebShareStartQuickMeeting = 7; ///<启动一个快速会议
  public final static int WebShareTransit_kCallWebShareRefreshWebDoc = 8; ///<刷新Web分享页面
  /**
   * From this point the call set and the event set part ways. Event 9 is WebShareModeUpdated,
   * while call 9 is NotifyEnterImmersive, and the call with the matching name,
   * kCallFuncEventWebShareModeUpdated, is 11.
   */
  public final static int WebShareTransit_kCallFuncNotifyEnterImmersive = 9; ///<通知进入沉浸态
  public final static int WebShareTransit_kCallFuncGetWebShareImmersiveState = 10; ///<主动查询沉浸态
  public final static int WebShareTransit_kCallFuncEventWebShareModeUpdated = 11; ///<通知沉浸态改变
  public final static int WebShareTransit_kCallFuncGetWebShareFolded = 12; ///<主动查询状态折叠状态
  public final static int WebShareTransit_kCallFuncChangeWebShareFoldState = 13; ///<通知切换视图折叠状态
  public final static int WebShareTransit_kCallFuncWebShareFoldStateChanged = 14; ///<通知web分享折叠状态变化
  public final static int WebShareTransit_kCallFuncSetEditState = 15; ///<设置编辑状态
  public final static int WebShareTransit_kCallFuncGetWebShareVisible = 16; ///<返回WebShare是否可见
  public final static int WebShareTransit_kCallFuncGetWebShareInfo = 17; ///< 获取 WebShare 的基本信息
  public final static int WebShareTransit_kCallFuncReloadDocContentResource = 18; ///<刷新屏幕分享内容
  /**
   * Codes 19 and 20 query the CurrentShareOpenAppId value and 21 sets it. The event set's
   * kEventCurrentShareOpenAppIdUpdated is 18, not 21.
   */
  public final static int WebShareTransit_kCallFuncIsSharingTencentDocs = 19; ///< 是否CurrentShareOpenAppId为TENCENT_DOCS
  public final static int WebShareTransit_kCallFuncIsSharingWeWorkDocs = 20; ///< 是否CurrentShareOpenAppId为WEWORK_DOCS
  public final static int WebShareTransit_kCallFuncUpdateCurrentDocShareOpenAppId = 21; ///< 设置CurrentShareOpenAppId
  public final static int WebShareTransit_kCallFunClearDocShareInfo = 22; ///< 清空共享文档信息
  public final static int WebShareTransit_kCallFuncSetWebDocShareInfo = 23; ///< 设置Web分享内容
  public final static int WebShareTransit_kCallFuncGetWebDocContentInfo = 24; ///< 拿Web分享内容
  public final static int WebShareTransit_kCallFuncUpdateCurrentWebShareUrl = 25; ///< 更新分享URL
  /**
   * This is the highest call code, so the next one would take 27.
   */
  public final static int WebShareTransit_kCallFuncGetCurrentWebShareUrl = 26; ///< 获取分享URL

  /**
   * All 19 event codes are listed. No event here carries the name of calls 22 to 26, which handle
   * the doc-share info and the share URL.
   */
  @IntDef({WebShareTransit_kEventNavigateShareWebdocAuthorize,WebShareTransit_kEventNavigateQrLogin,WebShareTransit_kEventNavigateQrBind,WebShareTransit_kEventWebShareShowToast,WebShareTransit_kEventWebShareStopStateMachine,WebShareTransit_kEventWebShareJoinNewMeetingAlert,WebShareTransit_kEventWebShareStateUpdated,WebShareTransit_kEventWebShareStartQuickMeeting,WebShareTransit_kEventWebShareRefreshWebDoc,WebShareTransit_kEventWebShareModeUpdated,WebShareTransit_kEventGetWebShareFolded,WebShareTransit_kEventChangeWebShareFoldState,WebShareTransit_kEventWebShareFoldStateChanged,WebShareTransit_kEventSetIsEditState,WebShareTransit_kEventWebShareUpdateVisbile,WebShareTransit_kEventGetWebShareInfo,WebShareTransit_kEventWebShareAppInfoUpdated,WebShareTransit_kEventReloadDocContentResource,WebShareTransit_kEventCurrentShareOpenAppIdUpdated})
  @Retention(RetentionPolicy.SOURCE)
  public @interface wemeetWebShareTransitWebShareTransitEvent{

  }
  public final static int WebShareTransit_kEventNavigateShareWebdocAuthorize = 0; ///<跳转腾讯文档授权页面
  public final static int WebShareTransit_kEventNavigateQrLogin = 1; ///<跳转扫码登录页面
  public final static int WebShareTransit_kEventNavigateQrBind = 2; ///<跳转扫码绑定页面
  public final static int WebShareTransit_kEventWebShareShowToast = 3; ///<弹 Toast
  public final static int WebShareTransit_kEventWebShareStopStateMachine = 4; ///<停止状态机
  public final static int WebShareTransit_kEventWebShareJoinNewMeetingAlert = 5; ///<加入新会议弹窗
  public final static int WebShareTransit_kEventWebShareStateUpdated = 6; ///<更新状态
  public final static int WebShareTransit_kEventWebShareStartQuickMeeting = 7; ///<启动一个快速会议
  public final static int WebShareTransit_kEventWebShareRefreshWebDoc = 8; ///<刷新Web分享页面
  /**
   * Events 9 to 12 sit two below the calls with the same names, 11 to 14. GetWebShareInfo follows
   * the same rule, event 15 against call 17.
   */
  public final static int WebShareTransit_kEventWebShareModeUpdated = 9; ///<WebShare模式更新
  public final static int WebShareTransit_kEventGetWebShareFolded = 10; ///<主动查询状态折叠状态
  public final static int WebShareTransit_kEventChangeWebShareFoldState = 11; ///<通知切换视图折叠状态
  public final static int WebShareTransit_kEventWebShareFoldStateChanged = 12; ///<通知web分享折叠状态变化
  public final static int WebShareTransit_kEventSetIsEditState = 13; ///<设置编辑状态
  public final static int WebShareTransit_kEventWebShareUpdateVisbile = 14; ///<WebShare是否可见
  public final static int WebShareTransit_kEventGetWebShareInfo = 15; ///< 获取 WebShare 的基本信息
  /**
   * No call shares this event's name, and at 16 it sits just before ReloadDocContentResource,
   * which is event 17 against call 18.
   */
  public final static int WebShareTransit_kEventWebShareAppInfoUpdated = 16; ///<更新WebShareAppInfos
  public final static int WebShareTransit_kEventReloadDocContentResource = 17; ///<刷新屏幕分享内容
  public final static int WebShareTransit_kEventCurrentShareOpenAppIdUpdated = 18; ///<CurrentShareOpenAppId 更新
  
}
