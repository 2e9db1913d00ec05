/*
 * Lets a content view ask its host to close the hand-up list.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

interface HandupListCallback {

    fun onDismissRequested()
}
