package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * WeChat log-in settings of a fetched applet: the original id, the profile, phone and payment
 * pages, and extra pages by field name.
 */
data class FetchWechatLoginInfo(
    @SerializedName("wechatOriginId")
    val wechatOriginId: String?,
    @SerializedName("profileUrl")
    val profileUrl: String?,
    @SerializedName("phoneUrl")
    val phoneUrl: String?,
    @SerializedName("paymentUrl")
    val paymentUrl: String?,
    @SerializedName("extUrls")
    val extUrls: List<WeChatLoginInfoExtUrls>?
) {

    data class WeChatLoginInfoExtUrls(
        @SerializedName("fieldName")
        val fieldName: String?,
        @SerializedName("pageUrl")
        val pageUrl: String?
    )
}
