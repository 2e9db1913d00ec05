/*
 * Exercises the video container layouts inside a minimal BaseActivity subclass. The first test
 * inflates the container, adds it to a main container and checks the provider links those steps
 * create. The second installs a fake accelerometer and feeds gravity readings while a listener on
 * the list's speaker controller records what it reports. The third feeds a custom page two tiles
 * and then none. Each test sets the application holder from the built activity before it inflates
 * module views.
 */
package org.zennevex.compose.meeting

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.provider.Settings
import android.view.LayoutInflater
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.CustomPageLayout
import com.tencent.wemeet.module.video.view.CustomVideoPageData
import com.tencent.wemeet.module.video.view.InMeetingVideoContainer
import com.tencent.wemeet.module.video.view.InMeetingScreenOrientationController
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.zennevex.compose.AppHost

/**
 * The video module's grid extension ("extension:video.video_layout"): its layout holds the video
 * container with the paged video list, the in-meeting main container takes it as its video
 * provider, and the list registers itself in the activity as the in-meeting videos provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class VideoGridContainerTest {

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Returns 0 as its layout id and false from isAppCommonRequired; the views under test are
     * inflated separately by each test.
     */
    class HostActivity : BaseActivity() {
        override val layoutResId: Int get() = 0
        override fun isAppCommonRequired(): Boolean = false
    }

    @Test
    fun videoGridJoinsTheMainContainer() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        // The theme is set before setup, so it is in place when the activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // Set from the activity's own application, after setup but before any module layout is
        // inflated.
        AppContextHolder.setApplication(activity.application)
        val container = LayoutInflater.from(activity).inflate(R.layout.wm_video_container, null)
        // The root's class is asserted first, so a wrong root fails as an assertion rather than as
        // a ClassCastException on the cast.
        assertTrue("the layout's root is the video container", container is InMeetingVideoContainer)
        container as InMeetingVideoContainer

        val main = InMeetingMainContainerView(activity)
        // The provider is checked right after addView with no other call in between, so adding the
        // view is what links it.
        main.addView(container)
        assertSame("the main container takes it as its video provider", container, main.videoProvider)

        val list = container.findViewById<InMeetingVideosRecyclerView>(R.id.inMeetingVideosRecyclerView)
        // The list is looked up by interface type through the activity's registry.
        assertSame(
            "the video list is the activity's in-meeting videos provider",
            list, activity.registry.getService(InMeetingVideosProvider::class.java)
        )
    }

    @Test
    fun theVideoListReportsTheDeviceTurnedSideways() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        AppContextHolder.setApplication(activity.application)
        // Auto-rotate is switched on in system settings before any sensor reading is sent.
        Settings.System.putInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // A fake accelerometer is registered with the shadowed SensorManager, so the events sent
        // below reach listeners registered for it.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val container = LayoutInflater.from(activity).inflate(R.layout.wm_video_container, null)
        val list = container.findViewById<InMeetingVideosRecyclerView>(R.id.inMeetingVideosRecyclerView)
        val reported = ArrayList<Int>()
        // The listener is set before any event, so every reported orientation is captured.
        list.speakerController.orientationListener = object : InMeetingScreenOrientationController.OrientationChangeListener {
            override fun onOrientationChanged(orientation: Int) {
                reported.add(orientation)
            }
        }

        // Gravity as the device is held upright (0), tilted on the way (330) and on its side (270).
        for (gravity in listOf(floatArrayOf(0f, 9.81f, 0f), floatArrayOf(4.905f, 8.496f, 0f), floatArrayOf(9.81f, 0f, 0f))) {
            // Readings go out in order: upright, tilted, then sideways. The tilt is gravity 30
            // degrees from upright, because 9.81 × sin 30° = 4.905 and 9.81 × cos 30° ≈ 8.496.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity).build())
        }
        // The expected list has one element, so any report for the upright or tilted readings
        // would fail the test.
        assertEquals("the sideways angle is reported", listOf(270), reported)
    }

    @Test
    fun aCustomLayoutPageShowsItsTilesAndNoneWhenNoneAreLeft() {
        // customPage returns a set-up activity and a page inflated without a parent, which becomes
        // the activity's content next.
        val (activity, page) = customPage()
        activity.setContentView(page)
        val tiles = page.findViewById<CustomPageLayout>(R.id.customLayout)

        // The page is set and its tiles arrive before a view model is attached to it; then none are left.
        page.setPage(CustomVideoPageData(0, true))
        // Two passes: first two tiles at left 0 and 360, each 360 wide, then an empty list.
        for (items in listOf(listOf(tile(0), tile(360)), emptyList())) {
            page.onPageInfo(Variant.ofMap("page" to 0, "items" to items))
            // Idles after each update, so any posted layout work finishes before the children are
            // counted.
            ShadowLooper.idleMainLooper()
            assertEquals("the page shows one tile per slot", items.size, tiles.childCount)
        }
    }

    private fun customPage(): Pair<HostActivity, InMeetingVideoCustomPageView> {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        AppContextHolder.setApplication(activity.application)
        // The layout root itself is the custom page view, hence the cast.
        val page = LayoutInflater.from(activity).inflate(R.layout.wm_video_custom_page, null) as InMeetingVideoCustomPageView
        return activity to page
    }

    /**
     * Builds a tile map with empty id, stream and url, where only left varies and top is 0 with a
     * size of 360 by 640.
     */
    private fun tile(left: Int) = mapOf(
        "GridVideoUserListFields_kStringUserInfoUserId" to "",
        "GridVideoUserListFields_kStringUserInfoStreamId" to "",
        "GridVideoUserListFields_kStringUserInfoWebUrl" to "",
        "GridVideoUserListFields_kIntegerUserInfoLeft" to left,
        "GridVideoUserListFields_kIntegerUserInfoTop" to 0,
        "GridVideoUserListFields_kIntegerUserInfoWidth" to 360,
        "GridVideoUserListFields_kIntegerUserInfoHeight" to 640
    )
}
