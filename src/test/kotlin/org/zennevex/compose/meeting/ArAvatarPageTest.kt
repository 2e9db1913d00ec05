/*
 * Checks that the AR avatar settings layout inflates to an ArAvatarView, and that the first UI map
 * the view gets through onStatelessInit fills the create-avatar button and the pay-guide texts.
 * The test fills the application holder first. It then builds a bare activity to inflate with,
 * feeds in a map of string fields and reads three TextViews back by id.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.module.aravatar.view.ArAvatarView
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
 * The AR avatar settings page (wemeet://page/ar_avatar_setting): its layout is the avatar view, and
 * the view model's first data fills the create-avatar button and the pay guide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class ArAvatarPageTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theSettingsPageShowsTheViewModelTexts() {
        // Filled first, ahead of inflation and of onStatelessInit, so both run with the holder
        // already holding the test application.
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated with no parent, so no root supplies layout params; the cast throws
        // ClassCastException if the layout's root is not an ArAvatarView.
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_activity_ar_avatar, null) as ArAvatarView

        // The keys are the view model's field names; the title and my-avatar title are sent too
        // but are not checked here.
        page.onStatelessInit(
            Variant.ofMap(
                "ArAvatarSettingUIDataInfoFields_kStringUIDataTitle" to "Avatar",
                "ArAvatarSettingUIDataInfoFields_kStringUIDataCreateButton" to "Create my avatar",
                "ArAvatarSettingUIDataInfoFields_kStringUIDataGuidePayTips" to "More avatars with a paid plan",
                "ArAvatarSettingUIDataInfoFields_kStringUIDataGuidePayButton" to "Upgrade",
                "ArAvatarSettingUIDataInfoFields_kStringUIDataMyAvatarTitle" to "My avatars"
            )
        )

        assertEquals("Create my avatar", page.findViewById<TextView>(R.id.tvCreateFace).text.toString())
        // The pay tips text lands in tvPendantTipsTitle and the pay button text in tvPendantTips,
        // so the ids do not match the field names one to one.
        assertEquals("More avatars with a paid plan", page.findViewById<TextView>(R.id.tvPendantTipsTitle).text.toString())
        assertEquals("Upgrade", page.findViewById<TextView>(R.id.tvPendantTips).text.toString())
    }
}
