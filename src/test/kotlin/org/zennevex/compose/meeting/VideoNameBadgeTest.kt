/*
 * Inflates the left-bottom video view under an AppCompat-themed wrapper of the application and
 * pushes UI updates straight into its name badge mix view. The first test sends one update for a
 * host with the show-badge flag set, then reads the nickname and role icon inside iconsView. The
 * second sends two updates without that flag, the member first hidden and then not, and reads
 * oldOrderIconsView.
 */
package org.zennevex.compose.meeting

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.VideoItemLeftBottomView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import com.tencent.wemeet.components.namebadge.R as BadgeR

/**
 * The video module's left-bottom extension ("extension:left_bottom"): its name badge shows the
 * member's nickname and the host icon the view model sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class VideoNameBadgeTest {

    /**
     * Stops AppHost after each test, failed ones included.
     */
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theVideoShowsTheMembersNameAndHostIcon() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        // The view is inflated outside any activity, so the wrapper supplies the AppCompat theme.
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val view = LayoutInflater.from(context).inflate(R.layout.wm_video_left_bottom_view, null) as VideoItemLeftBottomView

        // host is true and co_host is false; the role icon check below relies on this.
        val user = mapOf("host" to true, "co_host" to false, "has_audio_in_device" to false, "is_simultaneous" to false,
            "corp_suffix_name" to "", "hide_member_user_info" to false)
        // The keys are prefixed field names, and the item list names only icons.
        view.binding.nameBadgeMixView.onUpdateUi(Variant.ofMap(mapOf(
            "NameBadgeMixUpdateUiFields_kBooleanShowNameBadge" to true,
            "NameBadgeMixUpdateUiFields_kStringNickname" to "张三",
            "NameBadgeMixUpdateUiFields_kStringItemList" to listOf("icons"),
            "user_info" to user,
            "icons_display_style" to mapOf("text_color" to "#FFFFFF"),
        )))

        val icons = view.findViewById<View>(BadgeR.id.iconsView)
        assertEquals(View.VISIBLE, icons.visibility)
        assertEquals("张三", icons.findViewById<TextView>(BadgeR.id.nickNameText).text.toString())
        // The role icon is visible for this host member.
        assertEquals(View.VISIBLE, icons.findViewById<View>(BadgeR.id.roleIcon).visibility)
    }

    @Test
    fun aMemberNoLongerHiddenShowsTheirNameAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val view = LayoutInflater.from(context).inflate(R.layout.wm_video_left_bottom_view, null) as VideoItemLeftBottomView

        // Both updates go to the same view in order, so the checks see the state after hide true
        // followed by hide false.
        for (hide in listOf(true, false)) {
            val user = mapOf("host" to false, "co_host" to false, "has_audio_in_device" to false, "is_simultaneous" to false,
                "corp_suffix_name" to "", "hide_member_user_info" to hide)
            // This update has no kBooleanShowNameBadge key, and the checks read oldOrderIconsView
            // rather than iconsView.
            view.binding.nameBadgeMixView.onUpdateUi(Variant.ofMap(mapOf(
                "NameBadgeMixUpdateUiFields_kStringNickname" to "张三",
                "NameBadgeMixUpdateUiFields_kStringItemList" to listOf("icons"),
                "user_info" to user,
                "icons_display_style" to mapOf("text_color" to "#FFFFFF"),
            )))
        }

        val icons = view.findViewById<View>(BadgeR.id.oldOrderIconsView)
        assertEquals(View.VISIBLE, icons.visibility)
        // The member info view is visible again after the second update.
        assertEquals(View.VISIBLE, icons.findViewById<View>(BadgeR.id.memberInfoView).visibility)
        assertEquals("张三", icons.findViewById<TextView>(BadgeR.id.nicknameText).text.toString())
    }
}
