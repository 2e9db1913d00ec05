/*
 * Defines int codes in five groups: webview plugin call functions, meeting chat-list calls and
 * their completion events, and web-info call functions and events for URL joining, cookies, JS API
 * config, auth codes, sub-app lifecycle and scheme allow lists. Each group numbers from 0 and has
 * a source-retained IntDef annotation listing its members. The same number therefore means
 * different operations in different groups, so a caller must know which group a code belongs to.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.webview;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
/**
 * Values 0 to 4 run consecutively in declaration order, and every one is listed here, so lint
 * accepts each as an argument.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
Webview_kCallFuncQueryInitPlugin,
Webview_kCallFuncQueryPlugin,
Webview_kCallFuncQueryPluginName,
Webview_kCallFuncRegisterPlugin,
Webview_kCallFuncUnregisterPlugin })
public @interface wemeetWebviewWebviewCallFunc {}
// 从服务端新拉取初始化拦截插件列表
public static final int Webview_kCallFuncQueryInitPlugin = 0;
// 从服务端同步更新拦截插件列表
public static final int Webview_kCallFuncQueryPlugin = 1;
// 从服务端同步更新指定拦截插件
public static final int Webview_kCallFuncQueryPluginName = 2;
// 注册native拦截插件
public static final int Webview_kCallFuncRegisterPlugin = 3;
// 注销native拦截插件
public static final int Webview_kCallFuncUnregisterPlugin = 4;

/**
 * The calls line up with the events below by number: public chat is 0 in both groups and private
 * chat is 1 in both.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
Meeting_kCallFuncGetPublicChatMsgList,
Meeting_kCallFuncGetPrivateChatMsgList })
public @interface wemeetMeetingCallFunc {}
// 主动获取公共聊天信息队列
public static final int Meeting_kCallFuncGetPublicChatMsgList = 0;
// 主动获取私聊信息队列
public static final int Meeting_kCallFuncGetPrivateChatMsgList = 1;

/**
 * Both events share one comment, so only the names tell public list completion (0) from private
 * (1).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
Meeting_kEventGetPublicMsglistComplete,
Meeting_kEventGetPrivateMsglistComplete })
public @interface wemeetMeetingEvent {}
// 主动获取消息回调
public static final int Meeting_kEventGetPublicMsglistComplete = 0;
// 主动获取消息回调
public static final int Meeting_kEventGetPrivateMsglistComplete = 1;

/**
 * Nineteen call codes, 0 to 18, consecutive in declaration order and all listed in this
 * annotation.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
WebInfo_kCallFuncJointUrl,
WebInfo_kCallFuncGetCookieData,
WebInfo_kCallFuncJointUrlWithCookieData,
WebInfo_kCallFuncOpenJsApiConfigRequest,
WebInfo_kCallFuncOpenJsApiAgentConfigRequest,
WebInfo_kCallFuncAuthCodeRequest,
WebInfo_kCallFuncCloseWebAppByOpenAppId,
WebInfo_kCallFuncOnWebAppClosed,
WebInfo_kCallFuncOnMeetingBindAppChanged,
WebInfo_kCallFuncOnOpenWebAppCallFromJs,
WebInfo_kCallFuncOnOpenWebAppComplete,
WebInfo_kCallFuncClickWebAppCloseBtn,
WebInfo_kCallFuncCheckUsedWebCore,
WebInfo_kCallFuncGetWebCoreScheme,
WebInfo_kCallFuncSetWebModalAction,
WebInfo_kCallFuncGetUrlSchemeAllowList,
WebInfo_kCallFuncGetThirdAppSchemeAllowList,
WebInfo_kCallFuncGetHostAppSchemeAllowList,
WebInfo_kCallFuncGetSSOUseInnerWebviewList })
public @interface wemeetWebInfoCallFunc {}
public static final int WebInfo_kCallFuncJointUrl = 0;
public static final int WebInfo_kCallFuncGetCookieData = 1;
public static final int WebInfo_kCallFuncJointUrlWithCookieData = 2;
public static final int WebInfo_kCallFuncOpenJsApiConfigRequest = 3;
public static final int WebInfo_kCallFuncOpenJsApiAgentConfigRequest = 4;
public static final int WebInfo_kCallFuncAuthCodeRequest = 5;
/**
 * Calls 6 to 11 have same-named events numbered two lower, so CloseWebAppByOpenAppId is call 6 but
 * event 4; a call code cannot be passed as its event code.
 */
public static final int WebInfo_kCallFuncCloseWebAppByOpenAppId = 6;
public static final int WebInfo_kCallFuncOnWebAppClosed = 7;
// 会议场景变更所绑定的虚拟应用变更，
public static final int WebInfo_kCallFuncOnMeetingBindAppChanged = 8;
// （子应用Web调用JSBridge请求打开子应用）
// 通过JSBridge请求指定虚拟应用运行 子应用。
public static final int WebInfo_kCallFuncOnOpenWebAppCallFromJs = 9;
// （子应用启动完成）
// 某个 子应用在被请求运行后启动完成。
public static final int WebInfo_kCallFuncOnOpenWebAppComplete = 10;
public static final int WebInfo_kCallFuncClickWebAppCloseBtn = 11;
public static final int WebInfo_kCallFuncCheckUsedWebCore = 12;
public static final int WebInfo_kCallFuncGetWebCoreScheme = 13;
public static final int WebInfo_kCallFuncSetWebModalAction = 14;
/**
 * Codes 15 to 17 split the allow lists into URL schemes, third-app schemes and host-app schemes;
 * RProp has properties with matching names for each list.
 */
public static final int WebInfo_kCallFuncGetUrlSchemeAllowList = 15;
public static final int WebInfo_kCallFuncGetThirdAppSchemeAllowList = 16;
public static final int WebInfo_kCallFuncGetHostAppSchemeAllowList = 17;
public static final int WebInfo_kCallFuncGetSSOUseInnerWebviewList = 18;

/**
 * Twelve events, 0 to 11, consecutive; events 0 to 3 and 11 have no call of the same name, and 10
 * is the result of call 14.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
WebInfo_kEventSigUpdate,
WebInfo_kEventOpenJsApiConfigResult,
WebInfo_kEventAuthCodeResponse,
WebInfo_kEventNotifyWebPush,
WebInfo_kEventCloseWebAppByOpenAppId,
WebInfo_kEventOnWebAppClosed,
WebInfo_kEventOnMeetingBindAppChanged,
WebInfo_kEventOnOpenWebAppCallFromJs,
WebInfo_kEventOnOpenWebAppComplete,
WebInfo_kEventClickWebAppCloseBtn,
WebInfo_kEventSetWebModalActionResult,
WebInfo_kEventPreloadSceneChanged })
public @interface wemeetWebInfoEvent {}
public static final int WebInfo_kEventSigUpdate = 0;
public static final int WebInfo_kEventOpenJsApiConfigResult = 1;
public static final int WebInfo_kEventAuthCodeResponse = 2;
public static final int WebInfo_kEventNotifyWebPush = 3;
public static final int WebInfo_kEventCloseWebAppByOpenAppId = 4;
public static final int WebInfo_kEventOnWebAppClosed = 5;
public static final int WebInfo_kEventOnMeetingBindAppChanged = 6;
public static final int WebInfo_kEventOnOpenWebAppCallFromJs = 7;
public static final int WebInfo_kEventOnOpenWebAppComplete = 8;
public static final int WebInfo_kEventClickWebAppCloseBtn = 9;
public static final int WebInfo_kEventSetWebModalActionResult = 10;
public static final int WebInfo_kEventPreloadSceneChanged = 11;
}
