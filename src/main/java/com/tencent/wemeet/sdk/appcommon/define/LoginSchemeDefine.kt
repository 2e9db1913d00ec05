/*
 * URI constants for login, registration, verification and SSO pages. Paths fall under page/login/,
 * page/common/, page/register/, page/profile/ and page/ itself, so they do not all share the
 * SCHEME_LOGIN prefix.
 */
package com.tencent.wemeet.sdk.appcommon.define

object LoginSchemeDefine {
    const val SCHEME_LOGIN = "wemeet://page/login"
    const val SCHEME_BIND_PHONE = "wemeet://page/bind_phone"
    /**
     * Each page/login/ value extends SCHEME_LOGIN's path by one segment.
     */
    const val SCHEME_LOGIN_INIT = "wemeet://page/login/init"
    const val SCHEME_LOGIN_SMS_CODE_LOGIN = "wemeet://page/login/sms_code_login"
    const val SCHEME_LOGIN_EMAIL_LOGIN = "wemeet://page/login/email_login"
    const val SCHEME_LOGIN_PASSWORD_LOGIN = "wemeet://page/login/password_login"
    const val SCHEME_LOGIN_QRSCAN_LOGIN = "wemeet://page/login/qrscan_login"
    const val SCHEME_LOGIN_SELECT_ACCOUNT = "wemeet://page/login/select_account"
    const val SCHEME_LOGIN_EMAIL_AUTHENTICATION =
        "wemeet://page/login/email_authentication"
    const val SCHEME_LOGIN_SWITCH_LOGIN = "wemeet://page/login/switch_login"
    /**
     * Kept with the login URIs although its path is under page/profile/, as is
     * SCHEME_PROFILE_RESET_PASSWORD at the end.
     */
    const val SCHEME_PROFILE_CONFIRM_WECHAT_BINDING =
        "wemeet://page/profile/confirm_wechat_binding"
    /**
     * SCHEME_REGISTER is a path prefix of SCHEME_REGISTER_SET_PASSWORD but not of
     * SCHEME_EMAIL_REGISTER.
     */
    const val SCHEME_REGISTER = "wemeet://page/register"
    const val SCHEME_LOGIN_TYPES = "wemeet://page/login_types"
    const val SCHEME_REGISTRATION_COMPLIANCE = "wemeet://page/registration_compliance"
    const val SCHEME_COMMON_CHECK_PHONE_NUMBER =
        "wemeet://page/common/check_phone_number"
    const val SCHEME_COMMON_CHECK_EMAIL_CODE = "wemeet://page/common/check_email_code"
    const val SCHEME_COMMON_CHECK_SMS_CODE = "wemeet://page/common/check_sms_code"
    const val SCHEME_REGISTER_SET_PASSWORD = "wemeet://page/register/set_password"
    const val SCHEME_EMAIL_REGISTER = "wemeet://page/email_register"
    const val SCHEME_JOIN_GUEST_CHECK_PHONE = "wemeet://page/join/guest_check_phone"
    /**
     * The three SSO paths sit directly under page/ with an sso_ prefix rather than under
     * page/login/.
     */
    const val SCHEME_SSO_LOGIN = "wemeet://page/sso_login"
    const val SCHEME_SSO_INPUT_DOMAIN = "wemeet://page/sso_input_domain"
    const val SCHEME_SSO_INPUT_EMAIL = "wemeet://page/sso_input_email"
    const val SCHEME_PROFILE_RESET_PASSWORD = "wemeet://page/profile/reset_password" // 更改密码
}
