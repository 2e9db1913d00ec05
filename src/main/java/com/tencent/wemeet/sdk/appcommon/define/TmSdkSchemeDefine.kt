/*
 * Holds the single const page URI for the tm_sdk page.
 */
package com.tencent.wemeet.sdk.appcommon.define

object TmSdkSchemeDefine {
    const val SCHEME_TM_SDK = "wemeet://page/tm_sdk"
}
