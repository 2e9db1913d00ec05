/*
 * Dismisses the module view's sheet on click, if one exists.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.View

class SheetClickHandler(private val moduleView: InMeetingToolbarModuleView) : (View) -> Unit {
    override fun invoke(v: View) {
        // Read once into a local, so the null check and the dismiss use the same sheet.
        val sweetSheet = moduleView.sweetSheet ?: return

        sweetSheet.dismiss()
    }
}
