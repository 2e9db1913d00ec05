/*
 * A span click simulates a click on the protocol checkbox, so the checkbox's own click handling
 * runs.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.view.View

private class PermissionSpanCheckClick(private val view: GuideModelView) : (View) -> Unit {
    override fun invoke(target: View) {
        view.binding.softwareProtocolCheckBox.performClick()
    }
}
