package org.zennevex.compose.meeting

import android.view.LayoutInflater
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.InMeetingVideoContainer
import com.tencent.wemeet.module.video.view.InMeetingVideosRecyclerView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingMainContainerView
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingVideosProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
}
