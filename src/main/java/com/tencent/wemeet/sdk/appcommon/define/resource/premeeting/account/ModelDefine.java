/*
 * Declares integer constants for the account and sign-in layer, in groups marked by a name prefix
 * such as Account_, Authorize_, AccountProfile_, Timezone_ or PolicyLawful_. Each group follows an
 * empty annotation type kept only in source. The class has no state and no methods. Every member
 * is a public static final int literal, so the compiler copies the value into any code that reads
 * it, and a changed value reaches only callers that are recompiled. The value 1 appears in every
 * group, so an int means something only together with the group it came from.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The class declares no constructor, so Java gives it a default public one, but an instance
 * carries no fields. Everything is reached statically, such as
 * ModelDefine.Authorize_kStateStateAuthorized, and the nested annotations are named the same way,
 * such as ModelDefine.wemeetAuthorizeState. No group is a Java enum, so nothing stops a value from
 * one group from being passed where another group is expected.
 */
public class ModelDefine {

    /**
     * With SOURCE retention the compiler discards this annotation, so it never reaches the class
     * file and cannot be found by reflection. It declares no elements and lists no allowed values,
     * so placing it on an int parameter or field only labels the group for readers and does not
     * limit which int is passed. Every annotation type in this class follows this same pattern.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountAccountCorpUserRoleType {
    }

    /**
     * Role values run 0 through 3 with no gaps. An int field that is never assigned reads as 0,
     * which equals Account_kAccountCorpUserRoleUnknown, so an unset role and an explicit unknown
     * role look the same.
     */
    public static final int Account_kAccountCorpUserRoleUnknown = 0;
    public static final int Account_kAccountCorpUserRoleAdmin = 1;
    public static final int Account_kAccountCorpUserRoleManager = 2;
    public static final int Account_kAccountCorpUserRoleMember = 3;


    /**
     * Corp status values run 0 through 5 with no gaps, with 0 first. As with the role group, a
     * default-initialised int matches the first constant, here the status for the corp currently
     * in use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountAccountCorpStatusType {
    }

    //当前登入使用中的企业
    public static final int Account_kAccountCorpStatusCurrentLoginUse = 0;
    //企业到期
    public static final int Account_kAccountCorpStatusExpired = 1;
    //企业被封禁
    public static final int Account_kAccountCorpStatusForbidden = 2;
    //上次登入的企业
    public static final int Account_kAccountCorpStatusLastLogin = 3;
    //新加入的企业
    public static final int Account_kAccountCorpstatusNewAdd = 4;
    //其他企业
    public static final int Account_kAccountCorpStatusOthers = 5;


    /**
     * This group uses values 1 through 70 but is not declared in numeric order, and no constant
     * here takes 38 or 48. Before adding a member, scan the whole group for the largest value in
     * use and for duplicates. The largest, 70, sits in the middle of the list rather than at its
     * end, so the last line is a poor guide to the next free number.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountAccountCallFunc {
    }

    public static final int Account_kCallFuncRegister = 1;
    public static final int Account_kCallFuncCheckPhoneExist = 2;
    public static final int Account_kCallFuncSendSmsCode = 3;
    public static final int Account_kCallFuncSmsCodeLogin = 4;
    public static final int Account_kCallGetSSOURL = 5;
    public static final int Account_kCallCheckSSOCode = 6;
    public static final int Account_kCallWechatCheckBind = 9;
    public static final int Account_kCallGoogleCheckBind = 10;
    public static final int Account_kCallAppleCheckBind = 11;
    /**
     * Declaration order and value differ here: PasswordLogin is 8 and is declared before
     * ResetPassword, which is 7. Code that relies on numeric order must sort by value, not by
     * position in this file.
     */
    public static final int Account_kCallPasswordLogin = 8;
    public static final int Account_kCallResetPassword = 7;
    public static final int Account_kCallWechatBind = 16;
    public static final int Account_kCallGoogleBind = 15;
    public static final int Account_kCallAppleBind = 12;
    public static final int Account_kCallAuthorize = 14;
    public static final int Account_kCallCheckIsPhoneBoundWithApple = 13;
    public static final int Account_kCallCheckIsPhoneBoundWithWechat = 17;
    public static final int Account_kCallCheckIsPhoneBoundWithGoogle = 18;
    public static final int Account_kCallCheckPhoneSmsCode = 19;
    public static final int Account_kCallLoginHistory = 20;
    public static final int Account_kCallSaveLoginHistory = 21;
    public static final int Account_kCallUpdateLoginHistory = 22;
    //数据上报
    public static final int Account_kCallDataReport = 23;
    public static final int Account_kCallSendResult = 24;
    //点击取消按钮
    public static final int Account_kCallSendCancel = 25;
    public static final int Account_kCallGetSSOHelpURL = 26;
    //购买指南
    public static final int Account_kCallGetSSOBuyingGuideURL = 27;
    public static final int Account_kCallHandleGoogleAuthorize = 28;
    //验证码注册/登入方法
    public static final int Account_kCallFuncSmsCodeRegisterAndLogin = 29;
    public static final int Account_kCallGetMiniProgramCodeUrl = 30;
    /**
     * GetToken is 32 and is declared before RequestIdentityList, which is 31. The matching event
     * constant Account_kAccountEventGetToken is 27, so an event value cannot be worked out from a
     * call value by any fixed offset.
     */
    public static final int Account_kCallGetToken = 32;
    public static final int Account_kCallRequestIdentityList = 31;
    public static final int Account_kCallFuncQrScanAuthorize = 46;
    public static final int Account_kCallFuncQrScanAccountSelect = 47;
    public static final int Account_kCallFuncQrLogin = 52;
    public static final int Account_kCallFuncQrCancelLogin = 53;
    public static final int Account_kCallFuncEmailRegister = 54;
    public static final int Account_kCallFuncCheckEmailExist = 55;
    public static final int Account_kCallFuncEmailLogin = 56;
    public static final int Account_kCallFuncEmailBind = 57;
    public static final int Account_kCallFuncSendEmailVerifyCode = 58;
    public static final int Account_kCallFuncQueryWeworkDataTransferPermission = 59;
    public static final int Account_kCallFuncIsSwitchIdentityAuthCodeExpired = 60;
    public static final int Account_kCallFuncValidateEmailCode = 61;
    public static final int Account_kCallFuncResetPasswordByEmail = 62;
    public static final int Account_kCallFuncWechatRegisterBindPhone = 63;
    public static final int Account_kCallHandleAppleWebAuthorize = 64;
    public static final int Account_kCallPrivatePasswordLogin = 65;
    public static final int Account_kCallFuncSetPendingOtherLoginType = 66;
    public static final int Account_kCallFuncGetPendingOtherLoginType = 67;
    public static final int Account_kCallFuncModifyPasswordByPassword = 68;
    public static final int Account_kCallFuncCheckCurrentAccountByWebToken = 69;
    public static final int Account_kCallFuncGetCorpBasicDetail = 70;
    /**
     * GetAccountTips takes 50 and CheckMeetingCorp takes 49, though both are declared after the
     * value 70. Values 33 to 45 follow below them, again out of order, so this group must be
     * checked as a whole for collisions.
     */
    public static final int Account_kCallFuncGetAccountTips = 50;

    public static final int Account_kCallFuncCheckMeetingCorp = 49;
    public static final int Account_kCallSetSmsTimestamp = 33;
    public static final int Account_kCallGetSmsTimestamp = 34;
    public static final int Account_kCallSaveCorpIds = 35;
    public static final int Account_kCallFuncSaveSelectedCorpType = 39;
    public static final int Account_kCallFuncCorpTypeIsDealer = 40;
    public static final int Account_kCallSSOCheckLawful = 41;
    public static final int Account_kCallFuncReBindPhone = 42;
    public static final int Account_kCallFuncEnableRebindPhone = 43;
    public static final int Account_kCallFuncSetRebindData = 44;
    public static final int Account_kCallFuncGetRebindData = 45;
    //Get corp user role
    public static final int Account_kCallFuncGetCorpUserRole = 37;
    //企业身份列表
    public static final int Account_kCallFuncGetIdentityList = 36;
    public static final int Account_kCallFuncIgnoreSwitchAccount = 51;


    /**
     * Event values run 1 through 51 in nearly declaration order, and no constant in this group
     * takes 29. A value that shares its number with a constant in the call group above does not
     * mean the same action. For example, 9 here is WechatBind, while call value 9 is
     * WechatCheckBind.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountAccountEvent {
    }

    public static final int Account_kAccountEventSendSms = 1;
    public static final int Account_kAccountEventCheckPhone = 2;
    public static final int Account_kAccountEventRegister = 3;
    public static final int Account_kAccountEventLoginBySmsCode = 4;
    public static final int Account_kAccountEventResetPassword = 5;
    public static final int Account_kAccountEventPasswordLogin = 6;
    public static final int Account_kAccountEventAppleBind = 7;
    public static final int Account_kAccountEventGoogleBind = 8;
    public static final int Account_kAccountEventWechatBind = 9;
    public static final int Account_kAccountEventWechatCheckBind = 10;
    public static final int Account_kAccountEventGoogleCheckBind = 11;
    public static final int Account_kAccountEventAppleCheckBind = 12;
    public static final int Account_kAccountEventAuthorize = 13;
    public static final int Account_kAccountEventGoogleAurhorize = 14;
    public static final int Account_kAccountEventIsPhoneBoundWithApple = 15;
    public static final int Account_kAccountEventIsPhoneBoundWithGoogle = 16;
    public static final int Account_kAccountEventIsPhoneBoundWithWechat = 17;
    public static final int Account_kAccountEventCheckSmsCode = 18;
    public static final int Account_kAccountEventCheckSSOCode = 19;
    public static final int Account_kAccountEventLoginHistory = 20;
    public static final int Account_kAccountEventSendResult = 21;
    public static final int Account_kAccountEventSendCancel = 22;
    public static final int Account_kAccountEventGetSSOURL = 23;
    public static final int Account_kAccountEventRegisterAndLoginBySms = 24;
    public static final int Account_kAccountEventGetMiniProgramCodeUrl = 25;
    public static final int Account_kAccountEventRequestIdentityListFinished = 26;
    /**
     * GetCorpUserRole is 28 here and the call constant of the same name is 37, which shows again
     * that event and call numbering are independent sequences.
     */
    public static final int Account_kAccountEventGetToken = 27;
    public static final int Account_kAccountEventGetCorpUserRole = 28;
    public static final int Account_kAccountEventSSOCheckLawful = 30;
    public static final int Account_kAccountEventRebindPhone = 31;
    public static final int Account_kAccountEventQrScanAuthorize = 32;
    public static final int Account_kAccountEventQrScanAccountSelect = 33;
    public static final int Account_kAccountEventShowAccountSwitchTips = 34;
    public static final int Account_kAccountEventShowSameAccountTips = 35;
    public static final int Account_kAccountEventQrCodeLogin = 36;
    public static final int Account_kAccountEventQrCodeCancelLogin = 37;
    public static final int Account_kAccountEventCheckEmail = 38;
    public static final int Account_kAccountEventEmailPasswordLogin = 39;
    public static final int Account_kAccountEventEmailRegister = 40;
    public static final int Account_kAccountEventEmailBind = 41;
    public static final int Account_kAccountEventSendEmailVerifyCode = 42;
    public static final int Account_kAccountEventWeworkDataTransferPermission = 43;
    public static final int Account_kAccountEventValidateEmailVerifyCode = 44;
    public static final int Account_kAccountEventResetPasswordByEmail = 45;
    public static final int Account_kAccountEventWechatRegisterBindPhone = 46;
    public static final int Account_kAccountEventAppleWebAurhorize = 47;
    public static final int Account_kAccountEventPendingOtherLoginTypeChanged = 48;
    public static final int Account_kAccountEventModifyPasswordByPasswordFinished = 49;
    public static final int Account_kAccountEventCheckCurrentAccountFinish = 50;
    public static final int Account_kAccountEventGetCorpBasicDetailFinish = 51;

    /**
     * 账号模块声纹接口
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoicePrintRecordVoicePrintRecordCallFunc {
    }

    /**
     * 获取模型是否存在
     */
    public static final int VoicePrintRecord_kCallFuncGetModelExist = 1;
    /**
     * 查询设备是否支持声纹
     */
    public static final int VoicePrintRecord_kCallFuncCheckDeviceSupportVoicePrint = 2;


    /**
     * The voice-code event group and its call group each hold a single constant equal to 1. Only
     * the annotation they are paired with tells the two apart.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceCodeVoiceCodeEvent {
    }

    /**
     * 帐号模块语音事件
     */
    public static final int VoiceCode_kEventSendVoiceCodeComplete = 1;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceCodeVoiceCodeCallFunc {
    }

    /**
     * 获取语音验证码
     */
    public static final int VoiceCode_kCallFuncGetPhoneVoiceCode = 1;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOverseasCGIOverseasCGIEvent {
    }

    /**
     * OverseasCGI模块事件
     */
    public static final int OverseasCGI_kEventGetDefaultCountryCodeComplete = 1;


    /**
     * The OverseasCGI call values run 1 to 3. Its event group holds only value 1, named for the
     * completion of the default country code lookup, which is call value 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOverseasCGIOverseasCGICallFunc {
    }

    /**
     * 获取默认国家代号
     */
    public static final int OverseasCGI_kCallFuncGetDefaultCountryCode = 1;
    public static final int OverseasCGI_kCallFuncGetCreatorPstnInfo = 2;
    /**
     * 切换Xmpp语言
     */
    public static final int OverseasCGI_kCallFuncSwitchXmppLanguage = 3;


    /**
     * Authorize event values run 1 through 15 with no gaps, in declaration order. Values 6 through
     * 9 cover the reconnect outcomes named by their comments, and 4 and 5 the break and failure
     * cases.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeAuthorizeEvent {
    }

    /**
     * 认证事件
     */
    public static final int Authorize_kEventStateUpdate = 1;
    public static final int Authorize_kEventNotifyLogout = 2;
    public static final int Authorize_kEventQueryQuickAuthResult = 3;
    //网络中断
    public static final int Authorize_kEventNetworkBreakup = 4;
    //验证失败
    public static final int Authorize_kEventAuthFailed = 5;
    //登入重连成功
    public static final int Authorize_kEventReconnectSuccess = 6;
    //登入重连失败
    public static final int Authorize_kEventReconnectFailed = 7;
    //登入重连中
    public static final int Authorize_kEventReconnecting = 8;
    //登入重连停止
    public static final int Authorize_kEventReconnectStop = 9;
    public static final int Authorize_kEventLocalDataLoaded = 10;
    public static final int Authorize_kEventBackupAndLogoutSuccess = 11;
    public static final int Authorize_kEventViolationAccount = 12;
    public static final int Authorize_kEventUnAuthorized = 13;
    public static final int Authorize_kEventAuthDataDeleted = 14;
    public static final int Authorize_kEventNotifyWeworkLogoAuthState = 15;


    /**
     * Authorize call values run 1 through 36 with no gaps and in declaration order, so the next
     * free value is 37. Constant names vary in form (kCallFunc, kCall, and one with a doubled kk
     * at 18), so refer to each one exactly as spelled.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeAuthorizeCallFunc {
    }

    public static final int Authorize_kCallFuncAuthorize = 1;
    public static final int Authorize_kCallFuncUnauthorize = 2;
    /**
     * 查询鉴权数据
     */
    public static final int Authorize_kCallFuncQueryAuthData = 3;
    public static final int Authorize_kCallFuncQueryAuthResult = 4;
    public static final int Authorize_kCallFuncAuthorizeAsVisitor = 5;
    /**
     * 鉴权重连
     */
    public static final int Authorize_kCallFuncReconnect = 6;
    public static final int Authorize_kCallFuncDisconnect = 7;
    public static final int Authorize_kCallFuncQueryCanQuickAuth = 8;
    public static final int Authorize_kCallFuncIsAuthed = 9;
    public static final int Authorize_kCallFuncQueryAuthState = 10;
    public static final int Authorize_kCallFuncResume = 11;
    public static final int Authorize_kCallFuncPause = 12;
    public static final int Authorize_kCallFuncAccountAuthorize = 13;
    public static final int Authorize_kCallFuncSSOAuthorize = 14;
    /**
     * APP快照时进行重连
     */
    public static final int Authorize_kCallFuncReconnectIfAppSnap = 15;
    public static final int Authorize_kCallFuncGetRegisterUrl = 16;
    public static final int Authorize_kCallFuncGetResetPassworkUrl = 17;
    public static final int Authorize_kkCallFuncCheckIsGuest = 18;
    public static final int Authorize_kCallFuncNotifyIfNeeded = 19;
    public static final int Authorize_kCallFuncGetQRCode = 20;
    public static final int Authorize_kCallFuncSaveKickoutDialogParams = 21;
    public static final int Authorize_kCallFuncSaveSecurityTipsParams = 22;
    public static final int Authorize_kCallFuncContinueWithAuthorizeConflict = 23;
    public static final int Authorize_kCallGetKickoutDialogParams = 24;
    public static final int Authorize_kCallGetSecurityTipsParams = 25;
    public static final int Authorize_kCallGetIsAppResumed = 26;
    public static final int Authorize_kCallGetScanUrlParams = 27;
    public static final int Authorize_kCallBackupAndLogout = 28;
    public static final int Authorize_kCallGetBackupInfo = 29;
    //设置是否帐号违规
    public static final int Authorize_kCallSetIsAccountViolation = 30;
    //获取是否帐号违规
    public static final int Authorize_kCallGetIsAccountViolation = 31;
    public static final int Authorize_kCallFuncWeworkRingAuthorize = 32;
    public static final int Authorize_kCallFuncReconnectForceKickout = 33;
    //是否显示企业微信logo
    public static final int Authorize_kCallGetWeworkLogoShow = 34;
    public static final int Authorize_kCallFuncGetResetPassworkByEmailUrl = 35;
    //通知token失效
    public static final int Authorize_kCallFuncNotifyTokenIllegal = 36;

    /**
     * 身份验证状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAuthorizeState {
    }

    //未开始
    public static final int Authorize_kStateStateNone = 1;
    //验证登入成功
    public static final int Authorize_kStateStateAuthorized = 2;
    //验证中
    public static final int Authorize_kStateStateAuthing = 3;
    //未验证帐号
    public static final int Authorize_kStateStateUnauthorized = 4;
    //离线状态
    public static final int Authorize_kStateStateOffline = 5;
    //验证失败
    public static final int Authorize_kStateStateAuthFailed = 6;
    //重新验证
    public static final int Authorize_kStateStateReAuthing = 7;
    /**
     * Authorize states start at 1, not 0, and run to 8. A default-initialised int therefore
     * matches no state in this group, so 0 can be told apart from every real state by code that
     * reads it.
     */
    public static final int Authorize_kStateStateCancelAuth = 8;

    /**
     * 地区类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountProfileAccountDistrictType {
    }

    /**
     * District values run 0 to 2. The third constant drops the Distric word from its name but
     * still belongs to this district group, sharing its annotation and numbering.
     */
    public static final int AccountProfile_kAccountDistricInternal = 0;
    public static final int AccountProfile_kAccountDistricOverseas = 1;
    public static final int AccountProfile_kAccountEnterprise = 2;

    /**
     * 帐号类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountProfileAccountType {
    }

    /**
     * 免费帐号
     */
    public static final int AccountProfile_kAccountFree = 0;
    /**
     * 专业帐号
     */
    public static final int AccountProfile_kAccountProfession = 1;
    /**
     * 会员帐号
     */
    public static final int AccountProfile_kAccountMemberShip = 17;
    /**
     * 团队帐号
     */
    public static final int AccountProfile_kAccountTeam = 11;
    /**
     * 教育帐号
     */
    public static final int AccountProfile_kAccountEducate = 16;
    /**
     * 企业免费版
     */
    public static final int AccountProfile_kAccountEnterpriseFree = 15;

    /**
     * 帐号操作类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountProfileOperateType {
    }

    /**
     * Profile operation values run 1 through 9 in declaration order. Value 6 is the reset-password
     * operation and 9 the phone rebind, each marked by its own doc comment.
     */
    public static final int AccountProfile_kOperateSetNickName = 1;
    public static final int AccountProfile_kOperateSetEmail = 2;
    //绑定微信
    public static final int AccountProfile_kOperateBindWechat = 3;

    public static final int AccountProfile_kOperateUnBindWechat = 4;

    public static final int AccountProfile_kOperateSwitchAvatar = 5;
    /**
     * 重置密码
     */
    public static final int AccountProfile_kOperateResetPassword = 6;

    public static final int AccountProfile_kOperateDelayShowToast = 7;

    public static final int AccountProfile_kOperateSetPhone = 8;
    /**
     * 重新绑定手机
     */
    public static final int AccountProfile_kOperateRebindPhone = 9;


    /**
     * Only two priorities are defined: 1 for the profile view model and 2 for the home view model.
     * The group sets no rule for which value ranks higher.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountProfileAccountProfileEventPriority {
    }

    public static final int AccountProfile_kProfileEventPriorityProfileVM = 1;
    public static final int AccountProfile_kProfileEventPriorityHomeVM = 2;


    /**
     * Profile event values cover 1 through 26 with no gaps, but the declarations jump from 1 to 7
     * through 20 and only then list 2 through 6. Sort by value when checking whether a new number
     * is free.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountProfileAccountProfileEvent {
    }

    public static final int AccountProfile_kAccountEventUpdateProfileErr = 1;
    public static final int AccountProfile_kAccountEventOperateSuccess = 7;
    public static final int AccountProfile_kAccountEventReceiveUIConfig = 8;
    //接收UI配置图片下载成功
    public static final int AccountProfile_kAccountEventUIConfigImageDownloadSuccess = 9;
    public static final int AccountProfile_kAccountEventBindWechat = 10;
    public static final int AccountProfile_kAccountEventReceiveCorpType = 11;
    //更新用户信息
    public static final int AccountProfile_kAccountEventUpdateProfile = 12;
    public static final int AccountProfile_kAccountEventAvatarUrlUpdate = 13;
    public static final int AccountProfile_kAccountEventPayPlanUpgrade = 14;
    public static final int AccountProfile_kAccountEventPayPlanRenewal = 15;
    public static final int AccountProfile_kAccountEventPayPlanExpand = 16;
    /**
     * Downgrade is 18 and is declared before CheckUpdate at 17. Likewise SetPhone, 20, comes
     * before ResetAvatar, 19.
     */
    public static final int AccountProfile_kAccountEventPayPlanDowngrade = 18;
    public static final int AccountProfile_kAccountEventCheckUpdate = 17;
    //设置手机号
    public static final int AccountProfile_kAccountEventSetPhone = 20;
    public static final int AccountProfile_kAccountEventResetAvatar = 19;

    public static final int AccountProfile_kAccountEventSetNickName = 2;
    public static final int AccountProfile_kAccountEventSetEmail = 3;
    public static final int AccountProfile_kAccountEventSendEmailCode = 4;
    public static final int AccountProfile_kAccountEventUnBindWechat = 5;
    public static final int AccountProfile_kAccountEventSwitchAvatar = 6;
    public static final int AccountProfile_kAccountEventLinkedInBindURL = 21;

    public static final int AccountProfile_kAccountEventQueryHasPaidOrder = 22;
    public static final int AccountProfile_kAccountEventQueryShowActivitySpaceEntrance = 23;
    public static final int AccountProfile_kAccountEventGetWechatBusinessAuthCode = 24;
    public static final int AccountProfile_kAccountEventRebindWechatComplete = 25;
    public static final int AccountProfile_kAccountEventGetWatermarkId = 26;


    /**
     * Profile call values cover 1 through 30 with no gaps. Several pairs are declared out of order
     * (16 before 15, 26 before 23), and 30 is the largest value in use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAccountProfileAccountProfileCallFunc {
    }

    public static final int AccountProfile_kCallFuncUpdateProfile = 1;
    public static final int AccountProfile_kCallFuncGetProfileUIConfig = 2;
    //获取UI配置
    public static final int AccountProfile_kCallFuncQueryUIConfig = 3;
    public static final int AccountProfile_kCallFuncSetNickName = 4;
    public static final int AccountProfile_kCallFuncSetEmail = 5;
    public static final int AccountProfile_kCallFuncSendEmailCode = 6;
    public static final int AccountProfile_kCallFuncUnBindWechat = 7;
    public static final int AccountProfile_kCallFuncSwitchAvatar = 8;
    public static final int AccountProfile_kCallFuncOperateSuccess = 9;
    public static final int AccountProfile_kCallFuncBindWechat = 10;
    public static final int AccountProfile_kCallFuncGetCorpType = 11;
    public static final int AccountProfile_kCallFuncQueryProfile = 12;

    public static final int AccountProfile_kCallFuncGetWechatQRCodeUrl = 13;
    public static final int AccountProfile_kCallFuncQueryAccountType = 14;
    public static final int AccountProfile_kCallFuncGetActivePayPlan = 16;

    public static final int AccountProfile_kCallFuncClearProfile = 15;
    public static final int AccountProfile_kCallFuncGetTucaoUrl = 17;

    public static final int AccountProfile_kCallFuncGetComplaintUrl = 18;

    public static final int AccountProfile_kCallFuncGetMyCardListUrl = 19;

    public static final int AccountProfile_kCallFuncCheckUpdate = 20;
    public static final int AccountProfile_kCallFuncSetPhone = 21;

    public static final int AccountProfile_kCallFuncGetLinkedInBindURL = 22;

    public static final int AccountProfile_kCallFuncQueryHasPaidOrder = 24;
    public static final int AccountProfile_kCallFuncQueryShowActivitySpaceEntrance = 25;
    public static final int AccountProfile_kCallFuncGetWechatBusinessAuthCodeInfo = 26;
    /**
     * CanRebindPhone takes 23, which fills the space between GetLinkedInBindURL at 22 and
     * QueryHasPaidOrder at 24 even though it is declared after 26.
     */
    public static final int AccountProfile_kCallFuncCanRebindPhone = 23;
    public static final int AccountProfile_kCallFuncRebindWechat = 27;
    public static final int AccountProfile_kCallFuncGetGetAccountWatermarkId = 28;
    public static final int AccountProfile_kCallFuncQueryIsPersonalAccount = 29;
    public static final int AccountProfile_kCallFuncQueryPayPlan = 30;


    /**
     * The service-type group holds a single value, 1, for SMS codes, as its trailing comment says.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQueryContactServiceType {
    }

    public static final int QueryContact_kTypeSms = 1; //短信验证码

    /**
     * Query-contact events run 1 through 6, and the matching calls below run 1 through 8. Event
     * and call share numbers for the first four actions, but values 5 and 6 pair with calls 7 and
     * 8.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQueryContactQueryContactEvent {
    }

    public static final int QueryContact_kEventQueryCountryCodeComplete = 1;//国际代码列表
    public static final int QueryContact_kEventQueryContactComplete = 2;
    public static final int QueryContact_kEventGetDefaultCountryComplete = 3;
    public static final int QueryContact_kEventCheckCountryCodeComplete = 4;
    public static final int QueryContact_kEventUpdateSelectedInvitees = 5;
    public static final int QueryContact_kEventAddContactsTip = 6;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQueryContactQueryContactCallFunc {
    }

    public static final int QueryContact_kCallFuncQueryCountryCode = 1;
    public static final int QueryContact_kCallFuncQueryContact = 2;
    public static final int QueryContact_kCallFuncGetDefaultCountry = 3;
    public static final int QueryContact_kCallFuncCheckCountryCode = 4;
    public static final int QueryContact_kCallFuncCancelQueryContact = 5;
    public static final int QueryContact_kCallFuncReloadCountryCodeResource = 6;
    public static final int QueryContact_kCallFuncUpdateSelectedInvitees = 7;
    public static final int QueryContact_kCallFuncAddContactsTip = 8;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomsAccountRoomsAccountType {
    }

    /**
     * Rooms account types run 0 through 6 with no gaps. Value 0 is NotRooms, which an unassigned
     * int field also reads as.
     */
    public static final int RoomsAccount_kRoomsAccountTypeNotRooms = 0;
    public static final int RoomsAccount_kRoomsAccountTypeExperience = 1;
    public static final int RoomsAccount_kRoomsAccountTypeExperienceEnd = 2;
    public static final int RoomsAccount_kRoomsAccountTypeNotPaid = 3;
    public static final int RoomsAccount_kRoomsAccountTypePaid = 4;
    public static final int RoomsAccount_kRoomsAccountTypeSpecialExperienceEnd = 5;
    public static final int RoomsAccount_kRoomsAccountTypeSpecialBase = 6;


    /**
     * Unlike most event groups in this class, PracticeCenter events start at 0. Only 0 (red dot)
     * and 1 (card list) are defined.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPracticeCenterPracticeCenterEvent {
    }

    //更新红点
    public static final int PracticeCenter_kEventRedDotUpdate = 0;
    //更新名片列表
    public static final int PracticeCenter_kEventMyCardListUpdate = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPracticeCenterCallFunc {
    }

    /**
     * PracticeCenter calls run 0 through 9 with no gaps. The red-dot entries come in get and clear
     * pairs: 6 and 7 for the general red dot, 8 and 9 for the avatar red dot.
     */
    public static final int PracticeCenter_kCallGetMyCardInfo = 0;
    public static final int PracticeCenter_kCallGetCachedCardInfo = 1;
    public static final int PracticeCenter_kCallGetMyCardList = 2;
    public static final int PracticeCenter_kCallSetPracticeCenterUrl = 3;
    //获取PracticeCenter Url方法
    public static final int PracticeCenter_kCallGetPracticeCenterUrl = 4;
    public static final int PracticeCenter_kCallGetMyCardUrl = 5;
    public static final int PracticeCenter_kCallGetRedDot = 6;
    public static final int PracticeCenter_kCallClearRedDot = 7;
    public static final int PracticeCenter_kCallGetAvatarRedDot = 8;
    public static final int PracticeCenter_kCallClearAvatarRedDot = 9;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTimezoneTimezoneEvent {
    }

    //更新本地时区信息
    public static final int Timezone_kEventUpdateLocalTimezoneInfo = 1;
    public static final int Timezone_kEventLocalTimezoneInfoDidUpdated = 2;


    /**
     * Timezone call values run 1 through 9 with no gaps and in declaration order. The event group
     * above holds 1 and 2, named for a local timezone update and its completion.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTimezoneTimezoneCallFunc {
    }


    public static final int Timezone_kCallFuncUpdateTimezoneInfo = 1;

    public static final int Timezone_kCallFuncUpdateTimezoneList = 2;
    public static final int Timezone_kCallFuncGetTimezoneInfo = 3;
    public static final int Timezone_kCallFuncGetTimezoneList = 4;
    public static final int Timezone_kCallFuncChangeTimeZoneUrumqiToShanghai = 5;

    public static final int Timezone_kCallFuncSetTimezoneCache = 6;
    public static final int Timezone_kCallFuncGetTimeZoneCache = 7;
    public static final int Timezone_kCallFuncGetTimezoneInfoWithTimezoneId = 8;
    public static final int Timezone_kCallFuncUpdateLocalTimezoneInfo = 9;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPolicyLawfulPolicyLawfulEvent {
    }

    /**
     * Lawful events run 1 to 3: a completed check, a failed check, and completion of the lawful
     * step itself.
     */
    public static final int PolicyLawful_kEventCheckNeedLawfulComplete = 1;
    public static final int PolicyLawful_kEventCheckNeedLawfulError = 2;
    public static final int PolicyLawful_kEventLawfulComplete = 3;


    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPolicyLawfulPolicyLawfulCallFunc {
    }

    public static final int PolicyLawful_kCallCheckNeedLawful = 0;
    public static final int PolicyLawful_kCallFuncQueryReportPolicyUpdate = 1;
    public static final int PolicyLawful_kCallGetSSOLawfulAgreementUrl = 2;
    public static final int PolicyLawful_kCallGetPCWebRegisterAgreementUrl = 3;
    public static final int PolicyLawful_kCallGetOverseasGuestLawfulAgreementUrl = 4;
    public static final int PolicyLawful_kCallGetGoogleLoginWebUrl = 5;
    public static final int PolicyLawful_kCallGetOverseasWebRegisterAgreementUrl = 6;
    public static final int PolicyLawful_kCallGetOverseasLoginAgreementUrl = 7;
    /**
     * AppleLoginWebUrl takes 9 and is declared before LawfulCompleteCallback at 8. The group
     * therefore runs 0 through 9 with no gaps despite the order.
     */
    public static final int PolicyLawful_kCallGetAppleLoginWebUrl = 9;
    public static final int PolicyLawful_kCallFuncLawfulCompleteCallback = 8;


    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceRecognitionCallFunc {
    }

    /**
     * FaceRecognition calls are a get and set pair at 0 and 1. Its annotation name lacks the
     * prefix the other groups use, so search for FaceRecognitionCallFunc exactly.
     */
    public static final int FaceRecognition_kCallGetMiniProgramData = 0;
    public static final int FaceRecognition_kCallSetMiniProgramData = 1;
}
