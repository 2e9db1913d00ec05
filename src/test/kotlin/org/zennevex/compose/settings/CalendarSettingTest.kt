/*
 * Drives the calendar sync page through its view's callbacks and checks the widgets they fill. The
 * activity is started, its CalendarView is looked up, and four Variant maps are fed to it the way
 * the page's view model would; the test then reads back TextViews and layout visibilities. A
 * "show" flag decides whether the matching layout is VISIBLE or GONE. Robolectric swaps in
 * ShadowVariant for Variant, which is why that package is listed as instrumented.
 */
package org.zennevex.compose.settings

import android.view.View
import android.widget.TextView
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.activity.CalendarActivity
import com.tencent.wemeet.module.settings.view.CalendarView
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.startMeetingActivity

/**
 * The calendar sync settings page (wemeet://page/setting_sync_calendar): what the view model
 * pushes to its calendar view lands in the page's sections (switch title, read-calendar hint,
 * write-calendar header, permission tip).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class CalendarSettingTest {

    @Test
    fun viewModelDataFillsTheCalendarPage() {
        val activity = startMeetingActivity(CalendarActivity::class.java)
        // The page must be fully set up before this lookup; a null here means the layout has no
        // R.id.calendarView, and every later call would fail.
        val calendarView = activity.findViewById<CalendarView>(R.id.calendarView)
        assertNotNull("the calendar page holds its calendar view", calendarView)

        // Each callback takes the map's underlying variant, not the Variant wrapper, so .variant
        // is read off every ofMap result.
        calendarView.onShowSwitchTitle(Variant.ofMap("title" to "同步日历", "desc" to "会议同步到系统日历").variant)
        calendarView.onShowReadCalendarTitle(Variant.ofMap("show" to true, "title" to "读取日历", "desc" to "读取日程").variant)
        // Here "show" is false, which should send autoSyncToCalendarLayout to GONE below, while
        // its title text is still set, as the check on autoSyncToCalendarTxtTips expects.
        calendarView.onShowWriteCalendarTitle(Variant.ofMap("show" to false, "title" to "写入日历", "desc" to "选择账户").variant)
        calendarView.onShowFunctionUpdateHint(Variant.ofMap("show" to true, "content" to "需要日历权限", "confirm" to "去设置").variant)

        // This is a local helper: it finds the TextView by id on the activity and compares plain
        // strings, so span styling does not count.
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("同步日历", text(R.id.meetingToCalendarTxt))
        assertEquals("会议同步到系统日历", text(R.id.meetingToCalendarTxtContent))
        // The read-calendar title lands in meetingToCalendarTxtTips, and its show true keeps
        // meetingToCalendarLayout visible.
        assertEquals("读取日历", text(R.id.meetingToCalendarTxtTips))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.meetingToCalendarLayout).visibility)
        assertEquals("写入日历", text(R.id.autoSyncToCalendarTxtTips))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.autoSyncToCalendarLayout).visibility)
        assertEquals("需要日历权限", text(R.id.autoSyncUpdateTipsTitle))
        assertEquals("去设置", text(R.id.autoSyncUpdateTipsBtn))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.autoSyncUpdateTipsLayout).visibility)
    }
}
