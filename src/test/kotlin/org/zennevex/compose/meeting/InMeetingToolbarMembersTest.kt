package org.zennevex.compose.meeting

import android.os.Looper
import android.view.View
import com.tencent.wemeet.module.member.view.UserListMeetingDialog
import com.tencent.wemeet.module.member.view.UserListMemberView
import com.tencent.wemeet.sdk.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.findViewsOf

/**
 * In a meeting, the member module's toolbar extension (MemberIconView) joins the toolbar; the
 * members button asks the in-meeting view model for the member list, the engine routes it to the
 * member module, and the member list sheet opens over InMeetingActivity.
 */
class InMeetingToolbarMembersTest : InMeetingTest() {
    @Test
    fun membersButtonOpensTheMemberList() {
        val activity = openInMeeting()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.wm_bottom_bar_member_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog_meeting_users")
        assertTrue("the member list sheet is open", sheet is UserListMeetingDialog)
        val dialog = (sheet as UserListMeetingDialog).dialog!!
        assertTrue("the sheet shows", dialog.isShowing)
        assertTrue("it holds the member list", dialog.window!!.decorView.findViewsOf(UserListMemberView::class.java).isNotEmpty())
    }
}
