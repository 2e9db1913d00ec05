/*
 * Holds one page URI as a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define

object CaptionSchemeDefine {
    const val SCHEME_CAPTION = "wemeet://page/caption" // 字幕
}
