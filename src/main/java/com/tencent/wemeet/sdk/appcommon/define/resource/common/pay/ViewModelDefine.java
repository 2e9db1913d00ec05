/*
 * Declares int enumerations for the pay webview and pay info view models: auth reasons, error
 * types, actions, membership states, jump sources, button tags, item types and renewal types. Each
 * group has a source-only annotation type, and many groups reuse the same small values, so an int
 * means something only together with its group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {

    // WechatAuthReason
    public static final int Pay_kWxAuth = 0;                           // 首次进入拉起小程序
    public static final int Pay_kWxAuthReport = 1;                     // 微信授权后上报code
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayWebviewWechatAuthReason {}

    // PayErrorType
    public static final int PayWebview_kSuccess = 1;                    // 成功
    /**
     * Error types start at 1 for success, so 0 is outside this group and is never success.
     */
    public static final int PayWebview_kCommonFailed = 2;                 // 通用错误
    public static final int PayWebview_kNetError = 3;               // 网络错误
    public static final int PayWebview_kSystemVersionUnsupport = 4;       // 系统版本不支持
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayWebviewPayError {}

    /**
     * These two values have no annotation type and reuse 1 and 2, the same ints as success and
     * common failure above.
     */
    public static final int PayWebview_kUnBind = 1;
    public static final int PayWebview_kAuthExpired = 2;

    // wemeetPayWebviewAction
    public static final int PayWebview_kActionWxAuth = 0;                   // 调起微信小程序
    /**
     * Webview action ids run from 0 to 5 without gaps, including the values marked for a single
     * platform.
     */
    public static final int PayWebview_kActionShowAlert = 1;       // 仅ios使用,显示安卓复用h5的购买弹窗
    public static final int PayWebview_kActionShowToast = 2;
    public static final int PayWebview_kActionLaunchPay = 3;
    public static final int PayWebview_kActionPayFinish = 4;    // 仅安卓使用,支付结果回调
    public static final int PayWebview_kActionIOSJumpAutoMonthService = 5;  // 仅ios使用，跳转自动包月页
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayWebviewAction {}

    // MemberShip相关的手机端业务逻辑
    public static final int PayInfo_kFree = 0;                  // 免费用户
    /**
     * Continue-pay types 0 and 1 share the PayInfo prefix with the status, jump-source and
     * button-tag groups below, which also start at 0.
     */
    public static final int PayInfo_kFreeUpgradeMemberShip = 1;   // 用户有专业团队版的权限，但是没有购买
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoMemberShipContinuePayType {}

    // MemberShip相关的DB业务逻辑
    public static final int PayInfo_kStatusUnknown = 0;             // 未知状态
    /**
     * Status 0 is unknown, so a zero-initialized int reads as unknown rather than valid.
     */
    public static final int PayInfo_kStatusValid = 1;               // 已开通且有效
    public static final int PayInfo_kStatusExpired = 2;             // 已开通但是过期
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoMemberShipPayStatus {}


    public static final int PayInfo_kFromProfile = 0;       // 从个人信息页跳转到Pay页面
    public static final int PayInfo_kFromSetting = 1;       // 从设置页跳转到Pay页面
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoJumpPayPageFrom {}

    public static final int PayInfo_kInvalid = 0;           // 为了方便查错说明按钮上报了错误的Tag
    /**
     * The listed purchase tags are only 1 and 2; any other value is not a listed tag.
     */
    public static final int PayInfo_kMeetingDuration = 1;   // 用户购买专业版的时长
    public static final int PayInfo_kMeetingMember = 2;     // 用户购买专业版的人数
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoButtonTag {}

    // 处理所有PayInfo的行为
    public static final int PayInfo_kActionInitAfterBind = 0;               // bind成功后设置数据到其他viewModel
    /**
     * PayInfo action ids run from 0 to 5 and overlap the webview action ids, so a value must be
     * read against its own annotation group.
     */
    public static final int PayInfo_kActionJumpPayPage = 1;                 // 支付宝用户跳转到微信个人版支付页
    public static final int PayInfo_kActionJumpAndroidPayPage = 2;          // 用户跳转到安卓支付的网页
    public static final int PayInfo_kActionLookupDetail = 3;                // 跳转到说明页
    public static final int PayInfo_kActionPayMethodExplain = 4;            // 跳转到包月说明页
    public static final int PayInfo_kActionClickBenefitArea = 5;            // 点击益处说明区域的跳转
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoAction {}


    // PayItemType
    public static final int PayInfo_kMemberShip = 17;
    /**
     * Item types are unordered and gapped (1, 2, 11, 15, 16, 17), so only equality checks against
     * these constants work; a range loop would hit unlisted values.
     */
    public static final int PayInfo_kEnterpriseFree = 15;
    public static final int PayInfo_kEducation = 16;
    public static final int PayInfo_kTeam = 11;
    public static final int PayInfo_kEnterprise = 2;        // LowVersion_EnterpriseType
    public static final int PayInfo_kProfession = 1;        // HighVersion_ProfessionType
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoItemType {}

    /**
     * Continue-pay actions use 1 and 2, so 0 is not a listed action.
     */
    public static final int PayInfo_kNormalContinuePay = 1;
    public static final int PayInfo_kImmediatelyContinuePay = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayAction {}

    // PayType
    public static final int PayInfo_kRenewTeam = 3;
    /**
     * Renewal types use 2 to 4, so kRenewProfession has the same value as item type kEnterprise,
     * 2, and the two groups must not be mixed.
     */
    public static final int PayInfo_kRenewProfession = 2;    // LowVersion_CapacityType
    public static final int PayInfo_kRenewMemberShip = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoPayType {}
}
