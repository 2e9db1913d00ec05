/*
 * Two page URIs under the app's custom scheme, kept as constants.
 */
package com.tencent.wemeet.sdk.appcommon.define

object AppboxSchemeDefine {
    const val SCHEME_WEB_APP = "wemeet://page/web_app" // 运营活动页
    const val SCHEME_TRANSLUCENT_SCREEN = "wemeet://page/translucent_screen"
}
