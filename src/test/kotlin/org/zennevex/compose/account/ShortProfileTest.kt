/*
 * Inflates the short profile layout in a bare Robolectric activity and binds one Variant map to
 * it: a header and a two-cell list, a type 2 cell titled Nickname and a type 4 cell titled Delete
 * account. After laying out the profile items menu, the test checks that only Nickname became a
 * row and that the type 4 title shows in the separate, visible delete-account text.
 */
package org.zennevex.compose.account

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.view.ShortProfileView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.multiply.WmMultiplyChoiceView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * The short profile page: the cells the view model lists become menu rows, and the
 * delete-account cell (type 4) shows as the text below the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class ShortProfileTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun listedCellsBecomeMenuRows() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_activity_short_profile, null) as ShortProfileView
        // Each cell has the same text, colour and clickable flag, so the two differ only in type
        // and title.
        fun cell(type: Long, title: String) = Variant.ofMap("cell_type" to type, "title" to title,
            "text" to "x", "text_color" to "#000000", "can_click" to true).variant
        val list = Variant.newList()
        list.add(cell(2, "Nickname"))
        list.add(cell(4, "Delete account"))
        page.onBindUIData(Variant.ofMap(
            "header" to Variant.ofMap("edit_info_tips" to "", "avatar_page_enabled" to true).variant,
            "list" to list.variant
        ))

        val menu = page.binding.profileItemsMenu
        // The menu is measured and laid out at 1080 by 1920 before its children are read; of the
        // two cells, only Nickname is expected as a row.
        menu.measure(1080, 1920)
        menu.layout(0, 0, 1080, 1920)
        assertEquals(1, menu.childCount)
        assertEquals("Nickname", (menu.getChildAt(0) as WmMultiplyChoiceView).getTitleView().text.toString())
        assertEquals(View.VISIBLE, page.binding.deleteAccountText.visibility)
        assertEquals("Delete account", page.binding.deleteAccountText.text.toString())
    }
}
