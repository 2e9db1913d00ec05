/*
 * Inflates the WeWork invite layout as an InmeetingInviteWeworkView. It gives the view UI strings
 * through updateUiData and a list of two users through onSelectUserListChanged. It then checks the
 * header, the confirm button and the list. The user with an app_uid is kept and the one without is
 * dropped, so the list holds a single row.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.view.InmeetingInviteWeworkView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * The in-meeting WeWork invite page (wemeet://page/inmeeting/invite_wework_list): the view model's
 * UI data fills the header and buttons, and only contacts with an app account are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class InviteWeworkListTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theInvitePageListsTheAppUsers() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before inflation, so the inflated views take their styles from
        // AppCompat.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // Inflated with no parent; the cast fails if the layout's root is not an
        // InmeetingInviteWeworkView.
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_inmeeting_invite_wework_activity, null)
            as InmeetingInviteWeworkView

        page.updateUiData(
            Variant.ofMap(
                "title" to "Invite colleagues", "cancel_txt" to "Cancel", "invite_btn_txt" to "Invite (1)",
                "search_empty_visible" to false
            )
        )
        // Alice has app_uid u1 and Bob has only a local name, so one of the two should stay.
        val users = Variant.newList()
        users.add(Variant.ofMap("app_uid" to "u1", "local_name" to "Alice", "role_text" to "").variant)
        users.add(Variant.ofMap("local_name" to "Bob").variant)
        page.onSelectUserListChanged(users)

        assertEquals("Invite colleagues", page.findViewById<TextView>(R.id.tvMiddleSub).text.toString())
        assertEquals("Invite (1)", page.findViewById<TextView>(R.id.btnInviteConfirm).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.inviteListView)
        // The page is never attached to a window, so the list is measured and laid out by hand;
        // without this the RecyclerView creates no rows, and getChildAt(0) would be null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        // The only row is Alice's, which shows that the list keeps users who carry an app_uid.
        assertEquals("Alice", list.getChildAt(0).findViewById<TextView>(R.id.tvContactName).text.toString())
    }
}
