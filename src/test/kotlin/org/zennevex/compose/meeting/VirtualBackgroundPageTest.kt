/*
 * Inflates the virtual background layout, whose root is the page view, into a plain activity. It
 * feeds the page two background entries directly, lays it out at an exact size and drains the main
 * looper before reading every text under the page.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.module.mediaprocess.activity.VbgPicSettingView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.texts

/**
 * The virtual background page (wemeet://page/inmeeting/setting/backgroundblur): the view model's
 * background list fills the picker row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class VirtualBackgroundPageTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theBackgroundListShowsInThePicker() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The layout root itself is the page view, hence the cast.
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_activity_user_setting_virtual_background, null) as VbgPicSettingView
        activity.setContentView(page)

        // Two entries: type 1 labelled Blur and selected, and type 8 labelled Add and not
        // selected, both with an empty path.
        page.bkgListUpdate(Variant.ofList(listOf(
            Variant.ofMap("type" to 1, "text" to "Blur", "path" to "", "is_selected" to true),
            Variant.ofMap("type" to 8, "text" to "Add", "path" to "", "is_selected" to false)
        )))
        // Exact 1080 by 1920 specs give the picker row a real size in which to lay out its items.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 1920)
        // Drains posted work, such as list binding, before any text is read.
        shadowOf(Looper.getMainLooper()).idle()

        // containsAll allows other texts on the page, and the failure message prints every text
        // found.
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Blur", "Add")))
    }
}
