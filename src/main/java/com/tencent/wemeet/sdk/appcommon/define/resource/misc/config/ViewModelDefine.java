/*
 * Lists the action codes and flags that view models pass for contact lookup, country-code lookup,
 * HTTP status checks, toast placement and button styles. Each set is paired with a source-only
 * IntDef for lint checking of int parameters.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.misc.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {

    // viewModel 传入 kActionQueryContact
    public static final int QueryContact_kActionQueryContact = 1;
    /**
     * Contact actions run 1 to 5 with no zero code; a new action takes 6 and needs an entry in the
     * annotation below.
     */
    public static final int QueryContact_kActionSelectContact = 2;
    public static final int QueryContact_kActionSelectPhoneNumber = 3;
    public static final int QueryContact_kActionCancelQueryContact = 4;
    public static final int QueryContact_kActionSelectCallKit = 5;

    @IntDef({
            QueryContact_kActionQueryContact,
            QueryContact_kActionSelectContact,
            QueryContact_kActionSelectPhoneNumber,
            QueryContact_kActionCancelQueryContact,
            QueryContact_kActionSelectCallKit,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQueryContactAction {
    }
    // QueryCountryCode

    // WebView from
    public static final int QueryCountryCode_kRegisterSms = 1;  // 注册的时候
    /**
     * 1 is the sole registration source that the annotation accepts.
     */
    @IntDef({
            QueryCountryCode_kRegisterSms,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQueryCountryCodeFrom {
    }

    // viewModel 传入
    public static final int QueryCountryCode_kActionQueryCountryCode = 1;  // 查询所有的国家信息
    /**
     * Country-code actions also start at 1 and reuse the numbers of the contact actions, so only
     * the annotation separates the two sets.
     */
    public static final int QueryCountryCode_kActionCheckCountryCode = 2;  // 根据国家号码，查询国家信息
    public static final int QueryCountryCode_kActionGetDefaultCountry = 3;  // 获取默认的国家信息
    public static final int QueryCountryCode_kActionSelectCountry = 4;  // 选择国家信息
    public static final int QueryCountryCode_kActionCheckAreaAndPhone = 5;  //  校验区号和手机号
    @IntDef({
            QueryCountryCode_kActionQueryCountryCode,
            QueryCountryCode_kActionCheckCountryCode,
            QueryCountryCode_kActionGetDefaultCountry,
            QueryCountryCode_kActionSelectCountry,
            QueryCountryCode_kActionCheckAreaAndPhone,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQueryCountryCodeAction {
    }

    // 网络状态码
    public static final int StateCode_kHttpStatusOK = 200;  // 成功

    /**
     * 200 is the standard HTTP success status and the only code this annotation admits.
     */
    @IntDef({
            StateCode_kHttpStatusOK,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetStateCodeNet {
    }

    // Toast显示flag
    public static final int Toast_kFlagTopMost = 1;        /// !< 最上层显示
    /**
     * Toast flags are single bits (1, 2, 4), so they can be combined with bitwise or: top-most
     * plus large mode gives 1 | 4 = 5, and each flag is tested with a mask such as (flags & 2) !=
     * 0.
     */
    public static final int Toast_kFlagCenterInScreen = 2; ///!< 居中显示
    public static final int Toast_kFlagLargeMode = 4;      ///!< 增大显示模式

    @IntDef({
            Toast_kFlagTopMost,
            Toast_kFlagCenterInScreen,
            Toast_kFlagLargeMode,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetToastFlag {
    }

    // 按钮类型
    public static final int Theme_kButtonTypePureBlue = 0; // 纯蓝色背景
    /**
     * Button styles are numbered 0 to 5 in one gapless run, with 0 as the plain blue fill.
     */
    public static final int Theme_kButtonTypeNoBorderGrayTitle = 1; // 无边框，灰字
    public static final int Theme_kButtonTypeGrayBorderGrayTitle = 2; // 灰色边框，灰字
    public static final int Theme_kButtonTypeGrayBorderBlackTitle = 3; // 灰色边框，黑字
    public static final int Theme_kButtonTypeGrayBorderBlueTitle = 4; // 灰色边框，蓝色字
    public static final int Theme_kButtonTypeBlueBorderBlueTitle = 5; // 蓝色边框，蓝色字

    @IntDef({
            Theme_kButtonTypePureBlue,
            Theme_kButtonTypeNoBorderGrayTitle,
            Theme_kButtonTypeGrayBorderGrayTitle,
            Theme_kButtonTypeGrayBorderBlackTitle,
            Theme_kButtonTypeGrayBorderBlueTitle,
            Theme_kButtonTypeBlueBorderBlueTitle
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetThemeButonType {
    }
}
