/*
 * Holds one page URI as a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define

object MiscSchemeDefine {
    const val SCHEME_WEBINAR_TRAIL = "wemeet://page/webinar_trail" // 大型会议使用会议申请（自定义URL）
}
