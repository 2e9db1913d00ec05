/*
 * Builds a plain themed activity, inflates the together-mode layout into it and hands the
 * stored-list view a Variant list of two scenes directly, with no view model involved. After a
 * manual layout it reads the tooltip and the second row's seat count. It then taps the second row
 * and checks that the tooltip and the scene name follow the tap.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode.MeetingCustomLayoutStoredListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.meetingAppCommonLoaded

/**
 * The together-mode scene page (wemeet://page/together_mode_setting): it lists the scenes it is
 * given with the first in use selected, and a tap on another scene shows that scene's tip and name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class TogetherModeScenesTest {
    /**
     * Prefix shared by every field key of a scene item; each key below is this prefix followed by
     * a field name.
     */
    private val key = "MeetingCustomLayoutStoredListInitItemDatasFields_"

    @Test
    fun tappingASceneShowsItsTip() {
        meetingAppCommonLoaded()
        val controller = Robolectric.buildActivity(Activity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.setContentView(R.layout.wm_activity_together_mode)
        val page = activity.findViewById<MeetingCustomLayoutStoredListView>(R.id.clCustomLayoutList)
        val scenes = Variant.newList()
        // For i = 0 and 1 this gives ids s0 and s1, seat numbers 30 and 10 (30 - 20 * i), and
        // states 1 and 0, so only Classroom carries state 1.
        for ((i, name) in listOf("Classroom", "Cinema").withIndex()) {
            scenes.add(Variant.ofMap("${key}kStringItemDataId" to "s$i", "${key}kStringItemDataContent" to name,
                "${key}kStringItemDataToolTip" to "$name tip", "${key}kIntegerItemDataSeatNum" to 30 - 20 * i,
                "${key}kIntegerItemDataState" to 1 - i).variant)
        }
        // The list is fed before measure and layout, so its items exist when it is first laid out.
        page.onListChanged(scenes)
        val list = activity.findViewById<RecyclerView>(R.id.rvAllTogetherSenceList)
        page.measure(1080, 1920)
        page.layout(0, 0, 1080, 1920)
        val tip = activity.findViewById<TextView>(R.id.tvToolTips)
        // Before any tap, the tip belongs to Classroom, the item with state 1.
        assertEquals("Classroom tip", tip.text.toString())
        // Child 1 is Cinema, and its seat count 10 comes from 30 - 20 * 1.
        assertEquals("10", list.getChildAt(1).findViewById<TextView>(R.id.tvSeatNum).text.toString())

        val row = list.getChildAt(1)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // A down and an up at the centre of the second row, 50 ms apart, form a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs main-looper work that the tap posted before the tip and name are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Cinema tip", tip.text.toString())
        assertEquals("Cinema", activity.findViewById<TextView>(R.id.tvTogetherImageName).text.toString())
    }
}
