package org.zennevex.compose.meeting

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.MeetingHostControlView
import com.tencent.wemeet.module.member.view.SearchInputCallback
import com.tencent.wemeet.module.member.view.UserListMemberView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.DimenUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * The in-meeting member list sheet (UserListMeetingDialog's layout): its first page holds the member
 * view with the member, waiting-room and invite tabs; the waiting list the view model sends fills
 * the waiting-room tab under its search and tab rows, choosing a tab shows only that page, and the
 * search bar's focus opens search over the tabs while its clear button leaves it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class MemberListSheetTest {
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun waitingListTabsAndSearch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val sheet = LayoutInflater.from(context).inflate(R.layout.wm_fragment_switch_user_list_meeting, null)
        val members = sheet.findViewById<UserListMemberView>(R.id.userListViewContainer)
        val b = members.binding

        members.onUpdateMemberTabs(Variant.ofMap("need_show_waiting_list" to true, "need_show_invite_list" to true))
        members.onWaitingUserListChanged(Variant.ofList(listOf(mapOf("nickname" to "w1"))))
        assertEquals("search row, tab row, one waiting member", 3, b.waitingRoomTab.binding.waitingRoomMembersRV.adapter!!.itemCount)

        members.selectTab(1)
        assertEquals(View.GONE, b.inMeetingTab.visibility)
        assertEquals(View.VISIBLE, b.waitingRoomTab.visibility)
        assertEquals(View.GONE, b.inviteMemberTab.visibility)

        members.searchStateHelper.resetState()
        val input = SearchInputCallback(members)
        input.onFocusGained()
        assertEquals(View.VISIBLE, b.searchResult.visibility)
        assertEquals(View.VISIBLE, b.tabContainer.visibility)

        b.userSearchBar.visibility = View.VISIBLE
        input.onClear()
        assertEquals(View.GONE, b.searchResult.visibility)
        assertEquals(View.GONE, b.userSearchBar.visibility)
        assertEquals(View.VISIBLE, b.tabContainer.visibility)
    }

    /** The member tab's control buttons: hidden by the view model, a new button list keeps them hidden. */
    @Test
    fun hiddenControlButtonsStayHiddenOnANewButtonList() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val sheet = LayoutInflater.from(context).inflate(R.layout.wm_fragment_switch_user_list_meeting, null)
        val members = sheet.findViewById<UserListMemberView>(R.id.userListViewContainer)
        val controls = members.binding.inMeetingTab.binding.memberControlBtnContainer

        controls.onHiddenChanged(true)
        controls.onUiDataUpdate(Variant.ofMap(
            "control_button_list" to listOf(mapOf("type" to 0, "title" to "Mute all", "action" to 1)),
            "more_button_list" to emptyList<Any>()
        ))

        assertEquals("one button", 1, controls.childCount)
        assertEquals(View.INVISIBLE, controls.visibility)
    }

    /** The host's control buttons, told the screen is portrait, take the portrait height they are built with. */
    @Test
    fun hostControlButtonsTakeThePortraitHeightInPortrait() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val controls = MeetingHostControlView(context)
        android.widget.FrameLayout(context).addView(controls)
        controls.updateUiData(Variant.ofMap(
            "control_button_list" to listOf(mapOf("type" to 0, "title" to "Mute all", "action" to 1)),
            "more_button_list" to emptyList<Any>()
        ))
        val portrait = controls.getChildAt(0).layoutParams.height
        assertEquals(DimenUtils.dpToPxByAppContext(44), portrait)

        controls.setChildHeight(true)
        assertEquals(portrait, controls.getChildAt(0).layoutParams.height)
    }
}
