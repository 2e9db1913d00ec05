/*
 * Drives the time zone list in two ways. The first test starts the full list activity with an
 * intent carrying the zones as a Variant list, lays the list out by hand so its rows exist as
 * children, and checks the row texts and the selected row. It then sends a synthetic tap and
 * listens on the default EventBus for the IndexEvent that follows. The test instance itself is the
 * subscriber, so it registers just before the tap and unregisters right after it. The second test
 * feeds zones straight into a bare list view, with no activity around it.
 */
package org.zennevex.compose.meeting

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.activity.TimeZoneListActivity
import com.tencent.wemeet.module.schedulemeeting.view.TimeZoneRecyclerView
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.event.IndexEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost
import org.zennevex.compose.texts
import org.zennevex.compose.meetingAppCommonLoaded

/**
 * The schedule form's time zone list: it shows the zones it is given with the current one selected,
 * and a tap on another zone reports that zone's index and closes the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class TimeZoneListTest {
    /**
     * Collects every index that onIndex receives while this instance is registered on the default
     * EventBus.
     */
    private val picked = ArrayList<Int>()

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Runs only while the test is registered with EventBus and records each IndexEvent posted in
     * that window.
     */
    @Subscribe
    fun onIndex(event: IndexEvent) {
        picked.add(event.index)
    }

    @Test
    fun listShowsTheZonesAndATapPicksOne() {
        // Called before any Variant is built or any screen is created.
        meetingAppCommonLoaded()
        // Each zone is a Variant map holding only a desc key, and the list's .variant is what goes
        // into the intent.
        val zones = Variant.newList()
        for (desc in listOf("(GMT+08:00) 北京", "(GMT+09:00) 东京", "(GMT+00:00) 伦敦")) {
            zones.add(Variant.ofMap("desc" to desc).variant)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TimeZoneListActivity::class.java)
            .putExtra("custom_content", 1)
            .putExtra("timezone_list", zones.variant)
        // setup() below runs the activity through onCreate, which reads these extras.
        val controller = Robolectric.buildActivity(TimeZoneListActivity::class.java, intent)
        // The meeting's screens run with an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rlTimeZone)
        // Raw ints passed to measure act as MeasureSpecs in UNSPECIFIED mode with sizes 1080 and
        // 1920. The layout call then gives the list a 1080 by 1920 box, so RecyclerView binds its
        // rows as children that texts() and getChildAt can read.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals(listOf("(GMT+08:00) 北京", "(GMT+09:00) 东京", "(GMT+00:00) 伦敦"), list.texts())
        // The list is unscrolled and all three rows fit, so child indexes match adapter positions
        // and child 1 is the second zone.
        assertTrue("the zone passed in is selected", list.getChildAt(1).findViewById<android.view.View>(R.id.tvZoneTime).isSelected)

        // Registration covers only the tap, so nothing posted during setup lands in picked. The
        // finally block unregisters even if dispatch throws, so this instance never stays on the
        // shared default bus.
        EventBus.getDefault().register(this)
        try {
            val row = list.getChildAt(2)
            // The centre of the third row, in the list's own coordinates, which is what
            // dispatchTouchEvent on the list expects.
            val x = row.left + row.width / 2f
            val y = row.top + row.height / 2f
            val down = SystemClock.uptimeMillis()
            // A down and an up at the same point, 50 ms apart and sharing the down time, form a
            // tap rather than a drag.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
            // Runs main-looper work that the tap posted, so the click has fully played out before
            // the checks.
            ShadowLooper.idleMainLooper()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        // The check uses contains, so extra events would not fail it, and the message prints every
        // index that arrived.
        assertTrue("index 2 reported in $picked", picked.contains(2))
        assertTrue(activity.isFinishing)
    }

    /** Zones set before any selection exists still show their descriptions. */
    @Test
    fun zonesShowTheirTextBeforeAnySelection() {
        meetingAppCommonLoaded()
        val zones = Variant.newList()
        for (desc in listOf("(GMT+08:00) 北京", "(GMT+09:00) 东京")) {
            zones.add(Variant.ofMap("desc" to desc).variant)
        }
        // No activity exists here, so a themed wrapper gives the view the AppCompat attributes its
        // layouts need.
        val context = androidx.appcompat.view.ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val list = TimeZoneRecyclerView(context, null)
        // Zones are set on a fresh view on which no selection was ever made, which is the case
        // this test covers.
        list.setTimeZones(zones)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals(listOf("(GMT+08:00) 北京", "(GMT+09:00) 东京"), list.texts())
    }
}
