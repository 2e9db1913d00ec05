/*
 * Opens the meeting and takes the first MVVMView under the decor view whose view model is
 * attached. It asks ActionSheetManager for a sheet with false as the second argument and reads the
 * layout rules of the sheet's action view.
 */
package org.zennevex.compose.meeting

import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.zennevex.compose.findViewsOf

/** Action sheets a meeting view asks for: a sheet asked for as not centered sits along the bottom. */
class InMeetingActionSheetTest : InMeetingTest() {
    @Test
    fun aSheetAskedForAsNotCenteredSitsAlongTheBottom() {
        val activity = openInMeeting()
        // first throws NoSuchElementException if no view with an attached view model is found.
        val view = activity.window.decorView.findViewsOf(MVVMView::class.java).first { it.isViewModelAttached() }

        val sheet = ActionSheetManager.getForView(view, false) as ActionSheet
        sheet.showAnimated()

        val rules = (sheet.findViewById<View>(R.id.actionSheetActionView).layoutParams as RelativeLayout.LayoutParams).rules
        // A rule that is not set reads 0, and a set ALIGN_PARENT_BOTTOM reads RelativeLayout.TRUE,
        // which is -1.
        assertEquals("not centered", 0, rules[RelativeLayout.CENTER_IN_PARENT])
        assertEquals("along the bottom", RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM])
    }
}
