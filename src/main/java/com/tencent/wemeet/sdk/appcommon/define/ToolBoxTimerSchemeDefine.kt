/*
 * Holds one in-meeting page URI for the screen share time dialog.
 */
package com.tencent.wemeet.sdk.appcommon.define

object ToolBoxTimerSchemeDefine {
    const val SCHEME_INMEETING_DIALOG_SCREEN_SHARE_TIME = "wemeet://page/inmeeting/dialog_screen_share_time"
}
