/*
 * Two page URIs, both directly under page/, for server configuration and login mode switching.
 */
package com.tencent.wemeet.sdk.appcommon.define

object PrivatizationSchemeDefine {
    const val SCHEME_SERVER_CONFIG = "wemeet://page/server_config" // 重新配置私有化地址
    const val SCHEME_PRIVATE_LOGIN = "wemeet://page/private_login" // 私有化登录模式切换页面
}
