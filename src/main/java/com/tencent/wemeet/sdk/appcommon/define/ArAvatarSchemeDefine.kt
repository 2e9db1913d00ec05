/*
 * Holds a single page URI as a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define

object ArAvatarSchemeDefine {
    const val SCHEME_AR_AVATAR_SETTING = "wemeet://page/ar_avatar_setting"
}
