package com.syvonix.lib.applet.rest.model

/** An applet's WeChat log-in settings as the store gives them: original id, profile, phone and payment pages, extra pages. */
data class WechatLoginInfo(
    val wechatOriginId: String?,
    val profileUrl: String?,
    val phoneUrl: String?,
    val paymentUrl: String?,
    val extUrls: List<WeChatLoginInfoExtUrls>?
) {
    data class WeChatLoginInfoExtUrls(val fieldName: String?, val pageUrl: String?)
}
