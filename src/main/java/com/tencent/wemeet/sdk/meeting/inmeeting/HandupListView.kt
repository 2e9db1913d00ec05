/*
 * Receives updates of a count, and a reset call.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

interface HandupListView {

    fun onCountChanged(count: Int)

    fun onReset()
}
