/*
 * A single callback that reports a visibility change as a boolean.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

interface VisibilityCallback {
    fun onVisibilityChanged(visible: Boolean)
}
