package org.zennevex.compose.meeting

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.SmallVideoExtensionView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingMainContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The video module's small-video extension ("extension:video.small_video_layout"): its layout holds
 * the overlay with its video cell, the in-meeting main container takes it as its small-video
 * provider, and the overlay's collect callback hands the user the view model sent to the video
 * collection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class SmallVideoOverlayTest {

    @Test
    fun smallVideoJoinsTheMainContainerAndReportsItsUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val overlay = LayoutInflater.from(context).inflate(R.layout.wm_small_video_extension_view, null)
        assertTrue("the layout's root is the small-video overlay", overlay is SmallVideoExtensionView)
        overlay as SmallVideoExtensionView

        val main = InMeetingMainContainerView(context)
        main.addView(overlay)
        assertSame("the main container takes it as its small video", overlay, main.smallVideoProvider)

        // While hidden the overlay only keeps the user the view model sends.
        overlay.setSmallViews(Variant.ofMap("user_id" to "u1", "video_stream" to false).variant)
        val collected = Variant.newList()
        main.smallVideoProvider!!.iCollectVisibleVideoCallback.onVideoList(collected)
        assertEquals(1, collected.size)
        assertEquals("u1", collected.get(0).asMap().getString("user_id"))
        assertEquals("u1", main.smallVideoProvider!!.iCollectVisibleVideoCallback.getVisibleVideos().getString("user_id"))
    }
}
