/*
 * Inflates the warm-up activity layout inside a plain activity and finds the warm-up view in it.
 * It drives that view with setUIData and onInviteButtonVisible, then reads the resulting text
 * views and the invite button's visibility. No layout pass or looper idle runs before the checks.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.warmupmedia.R
import com.tencent.wemeet.module.warmupmedia.view.WarmUpModeView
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
 * The webinar warm-up page (wemeet://page/warmup_media): the view model's UI data fills the warm-up
 * title and the meeting info, and the invite button shows only when asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class WarmUpPageTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theWarmUpPageShowsTheMeetingInfo() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The layout is inflated without a parent and never set as content; the view is reached
        // through findViewById on this root.
        val root = LayoutInflater.from(activity).inflate(R.layout.wm_activity_webinar_warm_up, null)
        val page = root.findViewById<WarmUpModeView>(R.id.warmUpMediaView)

        // Three fields are set (title, meeting code and theme), and each is expected verbatim in
        // its own text view.
        page.setUIData(
            Variant.ofMap(
                "WarmupMediaUiDataFields_kStringWarmupTitle" to "Starts soon",
                "WarmupMediaUiDataFields_kStringMeetingCode" to "123 456 789",
                "WarmupMediaUiDataFields_kStringMeetingTheme" to "Launch"
            )
        )
        // The invite button's visibility comes from this separate call, not from the UI data.
        page.onInviteButtonVisible(true)

        assertEquals("Starts soon", page.findViewById<TextView>(R.id.tvTipsText).text.toString())
        assertEquals("123 456 789", page.findViewById<TextView>(R.id.tvMeetingCodeContent).text.toString())
        assertEquals("Launch", page.findViewById<TextView>(R.id.tvMeetingSubjectContent).text.toString())
        // The invite button is visible because true was passed above.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.warmUpInviteBtn).visibility)
    }
}
