package com.tencent.wemeet.sdk.appcommon.define

/**
 * Route strings for proxy pages. Each value is matched as a whole string, so changing the text
 * changes which page it reaches.
 */
object ProxySchemeDefine {
    /**
    代理校验页面
     */
    const val SCHEME_PROXY_VERIFY = "wemeet://page/proxy_verify"

    /**
    网络代理设置页面
     */
    const val SCHEME_NETWORK_PROXY_SETTING = "wemeet://page/network_proxy_setting"
}
