/*
 * Builds the in-meeting phone invite dial page in a Robolectric activity and feeds it one state
 * change that carries a number error. It then checks that the number's error line becomes visible
 * and shows the message from that state. The application holder and the theme manager are set up
 * before the page is built, because the page's banner is drawn through the theme.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.invite.activity.PSTNDialInviteDialView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.UiKitImageLoader
import com.tencent.wemeet.uikit.theme.ThemeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost

/**
 * The in-meeting phone invite dial page: the view model's input errors are shown under the field
 * they are about.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class PstnDialInviteTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aNumberErrorShowsUnderTheNumber() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        // The page's banner is styled and drawn by the app's theme.
        ThemeManager.initWithLoader(app, UiKitImageLoader())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set on the activity before the page is built from it, so the page's views
        // see an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val page = PSTNDialInviteDialView(activity)

        // The test expects state 1 with error_type 1 to land under the number field, and error_msg
        // is the exact text that field should then show.
        page.onStateChange(
            Variant.ofMap("state" to 1, "data" to Variant.ofMap("error_type" to 1, "error_msg" to "Invalid number"))
        )

        assertEquals(View.VISIBLE, page.binding.tvDialInviteNumberError.visibility)
        assertEquals("Invalid number", page.binding.tvDialInviteNumberError.text.toString())
    }
}
