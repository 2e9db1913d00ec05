/*
 * Two Robolectric tests of the video module's small-video overlay. The first inflates the
 * overlay's layout and adds it to an in-meeting main container. It checks that the container takes
 * the overlay as its small-video provider and that the collect callback reports the one user
 * passed in through setSmallViews. The second places the overlay inside a padded parent pushed
 * down by a top margin and drags it with synthetic touch events. It then lets the main looper run
 * the settle and checks where the overlay comes to rest.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.SmallVideoExtensionView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingMainContainerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import java.time.Duration

/**
 * The video module's small-video extension ("extension:video.small_video_layout"): its layout holds
 * the overlay with its video cell, the in-meeting main container takes it as its small-video
 * provider, and the overlay's collect callback hands the user the view model sent to the video
 * collection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class SmallVideoOverlayTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun smallVideoJoinsTheMainContainerAndReportsItsUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val overlay = LayoutInflater.from(context).inflate(R.layout.wm_small_video_extension_view, null)
        // This is asserted before the cast below, so a wrong root fails with this message rather
        // than a ClassCastException.
        assertTrue("the layout's root is the small-video overlay", overlay is SmallVideoExtensionView)
        overlay as SmallVideoExtensionView

        val main = InMeetingMainContainerView(context)
        // The test only adds the overlay as a child; the container is expected to pick it up as
        // its provider from that alone.
        main.addView(overlay)
        assertSame("the main container takes it as its small video", overlay, main.smallVideoProvider)

        // While hidden the overlay only keeps the user the view model sends.
        overlay.setSmallViews(Variant.ofMap("user_id" to "u1", "video_stream" to false).variant)
        // The callback fills this list, so it starts empty, and a size of 1 means exactly one user
        // was reported.
        val collected = Variant.newList()
        main.smallVideoProvider!!.iCollectVisibleVideoCallback.onVideoList(collected)
        assertEquals(1, collected.size)
        assertEquals("u1", collected.get(0).asMap().getString("user_id"))
        assertEquals("u1", main.smallVideoProvider!!.iCollectVisibleVideoCallback.getVisibleVideos().getString("user_id"))
    }

    @Test
    @Config(qualifiers = "w720dp-h1440dp")
    fun aDraggedSmallVideoSettlesAtTheLeftEdgeWhereItWasLetGo() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val overlay = LayoutInflater.from(context).inflate(R.layout.wm_small_video_extension_view, null) as SmallVideoExtensionView
        // The overlay's parent lies below the top of the screen and keeps a padding round its content.
        val parent = FrameLayout(activity).apply { setPadding(40, 40, 40, 40) }
        // The overlay is 180 by 320 pixels inside 40 pixels of padding, so the padded left edge it
        // should settle against is at 40.
        parent.addView(overlay, FrameLayout.LayoutParams(180, 320))
        val root = FrameLayout(activity)
        root.addView(parent, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { topMargin = 100 })
        activity.setContentView(root)
        // Idling the main looper runs layout, so width, height and screen location are real values
        // before the drag starts.
        shadowOf(Looper.getMainLooper()).idle()

        // Drag it by its centre towards the left side and further down, and let go.
        val start = IntArray(2).also { overlay.getLocationOnScreen(it) }
        // The drag starts at the overlay's centre on screen: with a left of 40 and a width of 180,
        // fromX is 130, and fromY adds half of 320 to the overlay's screen top.
        val fromX = start[0] + overlay.width / 2f
        val fromY = start[1] + overlay.height / 2f
        // toX puts the centre at 150, which leaves the overlay's left at 60, 20 pixels right of
        // the padded edge; toY is 300 pixels below the start.
        val toX = 60f + overlay.width / 2f
        val toY = fromY + 300f
        val down = SystemClock.uptimeMillis()
        overlay.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        overlay.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0))
        overlay.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, toY, 0))
        overlay.onTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, toY, 0))
        // Three seconds of looper time lets any settle animation finish before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val end = IntArray(2).also { overlay.getLocationOnScreen(it) }
        assertEquals("it rests against the padded left edge", parent.paddingLeft, overlay.left)
        // The centre's height is compared with the release y within one pixel, so the settle may
        // move the overlay sideways but not up or down.
        assertEquals("it stays at the height it was let go", toY, end[1] + overlay.height / 2f, 1f)
    }
}
