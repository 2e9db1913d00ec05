/*
 * Turns a no-argument action into a view click callback and discards the view.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.view.View

internal class PrivacySpanClickListener(private val onClickAction: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        onClickAction()
    }
}
