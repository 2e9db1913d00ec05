/*
 * Declares a navigation hook that moves to a page chosen by integer index.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

internal interface HomeNavigator {
    companion object

    fun navigateTo(index: Int)
}
