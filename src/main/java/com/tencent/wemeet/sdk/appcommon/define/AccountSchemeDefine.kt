/*
 * Holds compile-time string constants that name in-app pages by URI, all under the same custom
 * scheme and under page/. Because they are const val, their text is inlined into each caller at
 * compile time, so a changed value only reaches code that is rebuilt.
 */
package com.tencent.wemeet.sdk.appcommon.define

object AccountSchemeDefine {
    const val SCHEME_PAY_INFO = "wemeet://page/pay_info" // 付费中心
    /**
     * This path is a prefix of every SCHEME_PROFILE_* value in this object, and each of those adds
     * exactly one more segment.
     */
    const val SCHEME_PROFILE = "wemeet://page/profile" // 账号与设置
    const val SCHEME_PROFILE_SHORT_PROFILE = "wemeet://page/profile/short_profile" // 个人短信息
    const val SCHEME_PROFILE_EMAIL = "wemeet://page/profile/email" // 设置邮箱
    const val SCHEME_PROFILE_NICKNAME = "wemeet://page/profile/nickname" // 修改昵称
    const val SCHEME_PROFILE_AUTHENTICATION = "wemeet://page/profile/authentication" // 实名认证
    const val SCHEME_PROFILE_UNBIND_WECHAT = "wemeet://page/profile/unbind_wechat" // 解绑微信
    const val SCHEME_PROFILE_ABOUTUS = "wemeet://page/profile/aboutus" // 关于我们

    const val SCHEME_PROFILE_BUSINESS_CARD_LIST = "wemeet://page/profile/business_card_list" // 我的名片夹
    const val SCHEME_PROFILE_BUSINESS_CARD_EDIT = "wemeet://page/profile/business_card_edit" // 个人名片
    const val SCHEME_PROFILE_BUSINESS_CARD_SWITCH = "wemeet://page/profile/business_card_switch" // 我的形象

    // 预览页选择名片
    const val SCHEME_PREMEETING_JOIN_BUSINESS_CARD_CHOOSE =
        "wemeet://page/premeeting/join/business_card_choose"

    // 会中选择名片
    const val SCHEME_INMEETING_BUSINESS_CARD_CHOOSE =
        "wemeet://page/inmeeting/business_card_choose"

    // 会中名片详情
    const val SCHEME_INMEETING_BUSINESS_CARD_DETAIL =
        "wemeet://page/inmeeting/business_card_detail"
}
