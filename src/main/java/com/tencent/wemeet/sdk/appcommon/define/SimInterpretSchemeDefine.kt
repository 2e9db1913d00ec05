/*
 * Holds the simultaneous interpretation page URIs; the setting page nests under simultaneous/,
 * while the channel page does not.
 */
package com.tencent.wemeet.sdk.appcommon.define

object SimInterpretSchemeDefine {
    const val SCHEME_SIMULTANEOUS = "wemeet://page/simultaneous"
    const val SCHEME_SIMULTANEOUS_CHANNEL = "wemeet://page/simultaneous_channel"
    const val SCHEME_SIMULTANEOUS_SETTING = "wemeet://page/simultaneous/setting"
}
