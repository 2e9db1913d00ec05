package org.zennevex.compose.meeting

import android.view.LayoutInflater
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.CustomItemData
import com.tencent.wemeet.module.video.view.CustomPageLayout
import com.tencent.wemeet.module.video.view.CustomVideoViewType
import com.tencent.wemeet.module.video.view.InMeetingVideoContainer
import com.tencent.wemeet.module.video.view.InMeetingVideoCustomPageView
import com.tencent.wemeet.module.video.view.InMeetingVideosRecyclerView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingMainContainerView
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingVideosProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost

/**
 * The video module's grid extension ("extension:video.video_layout"): its layout holds the video
 * container with the paged video list, the in-meeting main container takes it as its video
 * provider, and the list registers itself in the activity as the in-meeting videos provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class VideoGridContainerTest {

    class HostActivity : BaseActivity() {
        override val layoutResId: Int get() = 0
        override fun isAppCommonRequired(): Boolean = false
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun videoGridJoinsTheMainContainer() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        AppContextHolder.setApplication(activity.application)
        val container = LayoutInflater.from(activity).inflate(R.layout.wm_video_container, null)
        assertTrue("the layout's root is the video container", container is InMeetingVideoContainer)
        container as InMeetingVideoContainer

        val main = InMeetingMainContainerView(activity)
        main.addView(container)
        assertSame("the main container takes it as its video provider", container, main.videoProvider)

        val list = container.findViewById<InMeetingVideosRecyclerView>(R.id.inMeetingVideosRecyclerView)
        assertSame(
            "the video list is the activity's in-meeting videos provider",
            list, activity.registry.getService(InMeetingVideosProvider::class.java)
        )
    }

    @Test
    fun aCustomPageLeftWithNoTilesShowsNone() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        AppContextHolder.setApplication(activity.application)
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_video_custom_page, null) as InMeetingVideoCustomPageView
        activity.setContentView(page)
        val tiles = page.findViewById<CustomPageLayout>(R.id.customLayout)

        // The page's list as its page info sets it: two empty slots, then none.
        for (count in listOf(2, 0)) {
            page.mAdapter.items = MutableList(count) {
                CustomItemData(CustomVideoViewType.Empty, Variant.ofMap(
                    "GridVideoUserListFields_kIntegerUserInfoLeft" to it * 100, "GridVideoUserListFields_kIntegerUserInfoTop" to 0,
                    "GridVideoUserListFields_kIntegerUserInfoWidth" to 100, "GridVideoUserListFields_kIntegerUserInfoHeight" to 100,
                ))
            }
            page.mAdapter.notifyDataSetChanged()
            ShadowLooper.idleMainLooper()
            assertEquals("the page shows one tile per slot", count, tiles.childCount)
        }
    }
}
