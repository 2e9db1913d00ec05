/*
 * Callback interface with one no-argument onDismiss method.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

interface DismissListener {
    fun onDismiss()
}
