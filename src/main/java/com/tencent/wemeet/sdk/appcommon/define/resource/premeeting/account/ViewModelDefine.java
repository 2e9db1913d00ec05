/*
 * Constants for login, authorization, profile, identity switching, join-meeting input and active
 * log upload, plus a few string identifiers. The integer codes are grouped by name prefix after
 * source-retained marker annotations. These annotations have no members and do nothing at compile
 * time or runtime, so the caller must keep each value within its group. Several groups start at 1
 * rather than 0, and the authorization result, priority and state groups are not declared in
 * numeric order, so compare these codes by value, not by position.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的 Native 侧的 JS 接口
 */
@SuppressWarnings({"unused", "JavadocLinkAsPlainText"})
public class ViewModelDefine {

    // Invocation sources 1 and 2 carry no group prefix, and many prefixed constants below use the
    // same numbers.
    public static final int kInvokeByQuickMeeting = 1;

    public static final int kInvokeByProfile = 2;


    // Page and source identifiers are strings, so compare them with equals, not with ==.
    public static final String kPageAppleLogin = "apple_login";

    /** 来源页面: profile */
    public static final String kFromPageProfile = "profile";

    // Upload-log states run 1 to 6; 0 matches none of them, so an unset field reads as no known
    // state.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetActiveUploadLogState {
    }

    /**
     * 没有主动反馈
     */
    public static final int ActiveUploadLog_kStateNone = 1;

    /**
     * 填写反馈中
     */
    public static final int ActiveUploadLog_kStateEditing = 2;

    /**
     * 反馈中
     */
    public static final int ActiveUploadLog_kStateUploading = 3;

    /**
     * 反馈失败
     */
    public static final int ActiveUploadLog_kStateFailed = 4;

    /**
     * 反馈成功
     */
    public static final int ActiveUploadLog_kStateSuc = 5;

    /**
     * 反馈弹窗关闭
     */
    public static final int ActiveUploadLog_kStateClose = 6;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPersonalMeetingInvoketype {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthType {
    }

    // These unprefixed auth types use 0 for none; their values 1 and 2 are the same as the
    // Authorize user and visitor auth types, so the two groups cannot be told apart by value.
    public static final int kAuthTypeNone = 0;

    public static final int kAuthTypeWeWork = 1;

    public static final int kAuthTypePasswordAccount = 2;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSwitchIdentityResult {
    }

    // Only the success result, 0, is declared for identity switching.
    public static final int SwitchIdentity_kSwitchIdentitySuccess = 0;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetJoinMeetingInputInputType {
    }

    /**
     * kTypePassword
     */
    public static final int JoinMeetingInput_kTypePassword = 1;

    /**
     * kTypeName
     */
    public static final int JoinMeetingInput_kTypeName = 2;


    // Authorization results are sparse: success is 2 and the failures are 10000, 5008 and 5009, so
    // a result of 0 is neither success nor any listed failure.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeResult {
    }

    //失败
    public static final int Authorize_kResultFailed = 10000;

    //成功
    public static final int Authorize_kResultSuccess = 2;

    //网络错误
    public static final int Authorize_kResultNetworkError = 5008;

    //多实例冲突
    public static final int Authorize_kResultInstanceConflict = 5009;

    // Priorities cover 1 to 13 with no gap or repeat. By the comments below, 1 is the highest, and
    // the default 12 sits between common 11 and application 13 rather than at either end.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeEventPriority {
    }

    /**
     * 默认优先级
     */
    public static final int Authorize_kEventDefaultPriority = 12;

    /**
     * 最高优先级
     */
    public static final int Authorize_kEventFirstPriority = 1;

    /**
     * 确认绑定微信拦截窗口优先级
     */
    public static final int Authorize_kEventConfirmWechatBindPriority = 2;

    /**
     * 短信验证码校验拦截窗口优先级
     */
    public static final int Authorize_kEventCheckSmsCodePriority = 3;

    /**
     * 重设密码登录拦截窗口优先级
     */
    public static final int Authorize_kEventResetPasswordLoginPriority = 4;

    /**
     * 选帐号登录拦截窗口优先级
     */
    public static final int Authorize_kEventSelectAccountLoginPriority = 5;

    /**
     * 微信绑定拦截窗口优先级
     */
    public static final int Authorize_kEventWechatBindPriority = 6;

    /**
     * 账号登录拦截窗口优先级
     */
    public static final int Authorize_kEventAccountLoginPriority = 7;

    /**
     * 短信验证码登录拦截窗口优先级
     */
    public static final int Authorize_kEventSmsCodeLoginPriority = 8;

    /**
     * 首登界面优先级
     */
    public static final int Authorize_kEventLoginPriority = 9;

    /**
     * 主界面优先级
     */
    public static final int Authorize_kEventMainPriority = 10;

    /**
     * 通用优先级
     */
    public static final int Authorize_kEventCommonPriority = 11;

    /**
     * 应用优先级
     */
    public static final int Authorize_kEventApplicationPriority = 13;

    // Authorization states cover 1 to 8, but offline 5 and unauthorized 4 are declared last.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeState {
    }

    /**
     * 初始状态
     */
    public static final int Authorize_kStateNone = 1;

    /**
     * 已授权
     */
    public static final int Authorize_kStateAuthorized = 2;

    /**
     * 授权中
     */
    public static final int Authorize_kStateAuthing = 3;

    /**
     * 授权失败
     */
    public static final int Authorize_kStateAuthFailed = 6;

    /**
     * 重新授权中
     */
    public static final int Authorize_kStateReAuthing = 7;

    /**
     * 取消授权
     */
    public static final int Authorize_kStateCancelAuth = 8;

    /**
     * 离线
     */
    public static final int Authorize_kStateOffline = 5;

    /**
     * 未授权
     */
    public static final int Authorize_kStateUnauthorized = 4;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeAuthType {
    }

    /**
     * 用户
     */
    public static final int Authorize_kAuthTypeUser = 1;

    /**
     * 游客
     */
    public static final int Authorize_kAuthTypeVisitor = 2;


    // Login types run 1 to 7, one per sign-in method, with no 0.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProfileLoginType {
    }

    //密码
    public static final int Profile_kLoginTypePassword = 1;

    //短信登录
    public static final int Profile_kLoginTypeSms = 2;

    //微信登录
    public static final int Profile_kLoginTypeWechat = 3;

    //企业微信
    public static final int Profile_kLoginTypeWework = 4;

    //谷歌登录
    public static final int Profile_kLoginTypeGoogle = 5;

    //苹果登录
    public static final int Profile_kLoginTypeApple = 6;

    //Sso登录
    public static final int Profile_kLoginTypeSSO = 7;


    // Profile state starts at 0 for the initial state.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProfileState {
    }

    //初始状态
    public static final int Profile_kStateNone = 0;

    //已完成
    public static final int Profile_kStateCompleted = 1;

    //WalterWall 状态
    public static final int Profile_kStateWalterWall = 2;

}
