package org.zennevex.compose.meeting

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.tencent.wemeet.module.member.view.UserListMeetingDialog
import com.tencent.wemeet.module.member.view.UserListMemberView
import com.tencent.wemeet.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.findViewsOf
import java.time.Duration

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

/**
 * The member list sheet is not swipeable: a drag down on it and its release leave the sheet open
 * where it was.
 */
class InMeetingMemberSheetDragTest : InMeetingTest() {
    @Test
    fun draggingTheMemberListLeavesItOpen() {
        val activity = openInMeeting()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.wm_bottom_bar_member_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("dialog_meeting_users") as UserListMeetingDialog).dialog!!
        val decor = dialog.window!!.decorView
        val sheet = decor.findViewById<View>(com.tencent.wemeet.module.base.R.id.designBottomSheet)
        val top = sheet.top

        val inWindow = IntArray(2).also { sheet.getLocationInWindow(it) }
        val x = inWindow[0] + sheet.width / 2f
        var y = inWindow[1] + 10f
        val t0 = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..20) {
            y += 20f
            decor.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 21 * 16L, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue("the sheet still shows", dialog.isShowing)
        assertEquals("it stays where it was", top, sheet.top)
    }
}
