package org.zennevex.compose.meeting

import android.app.Activity
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.meeting.inmeeting.dialog.FullScreenDialog
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The full-screen member info dialog a member's menu opens in a meeting (its nickname and org info):
 * once closed, DialogManager, which the in-meeting page asks before it goes to picture-in-picture,
 * no longer counts it as a dialog.
 */
@RunWith(RobolectricTestRunner::class)
class MemberInfoDialogTest {
    @Test
    fun aClosedInfoDialogIsNoLongerCounted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FullScreenDialog(activity, "Alice", "Research Dept.").dismiss()
        assertFalse("no dialog counted after the close", DialogManager.instance.hasDialogs())
    }
}
