/*
 * Drives CalendarViewModel and CourseDetailViewModel directly, with no screen: each test asks a
 * model to load, polls with awaitValue until the loaded state appears, and checks it against the
 * seeded schedules. Dates are compared through key, which builds the same day text the models use
 * to key their data.
 */
package org.zennevex.compose.microcourse

import com.dokar.sonner.ToasterState
import io.wojciechosak.calendar.utils.today
import io.wojciechosak.calendar.utils.toMonthYear
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.routeModel
import org.zennevex.compose.utils.toMonthString
import org.zennevex.compose.viewModel.CalendarViewModel
import org.zennevex.compose.viewModel.uooc.CourseDetailViewModel
import org.zennevex.compose.viewModel.uooc.ScheduleComposeItem

/**
 * The degree timetable: the calendar's month marks and the classes of the chosen day, and the
 * course detail page's schedule list, all from the server stand-in's schedules (dated from today).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarScheduleTest {
    @Before
    fun setUp() {
        AppHost.start()
        // Each test signs the seed account in after starting the host, because both tests read
        // that account's schedules.
        logInSeedAccount()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Builds a year-month-day text. The month's ordinal is zero-based, so plus(1) gives the
     * calendar month, and toMonthString formats both the month and the day. A four-digit year and
     * a two-digit month make the first seven characters the month key used below.
     */
    private fun key(date: LocalDate) = "${date.year}-${date.month.ordinal.plus(1).toMonthString()}-${date.day.toMonthString()}"

    @Test
    fun theCalendarMarksTheDaysWithClassesAndListsTheChosenDaysClasses() {
        val model = routeModel<CalendarViewModel>()
        val toaster = ToasterState(CoroutineScope(Dispatchers.Default))
        val today = LocalDate.today()
        model.getMonthScheduled(today.toMonthYear(), toaster)
        // The month key is the day key cut to year, dash and month: for example "2025-03-05" gives
        // "2025-03". monthScheduledMap is looked up by this key.
        val monthKey = key(today).substring(0, 7)
        // awaitValue keeps polling until the lambda is non-null, so this line waits for
        // getMonthScheduled to fill that month's entry.
        val dates = awaitValue { model.monthScheduledMap[monthKey] }.dates
        assertTrue(dates.toString(), key(today) in dates)

        model.refreshCourse(today, toaster)
        // takeIf turns an empty list into null, so the wait lasts until the chosen day's courses
        // have arrived.
        awaitValue { model.courses.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("第1讲 线性表"), model.courses.map { it.scheduleName })

        // The second seeded class is two days later; the day between has none.
        model.refreshCourse(today.plus(2, DateTimeUnit.DAY), toaster)
        awaitValue { model.courses.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("第1讲 极限"), model.courses.map { it.scheduleName })
    }

    @Test
    fun theCourseDetailListsTheCoursesSchedulesUnderTheirDates() {
        // Passes courseId 3001 and termCode "2025-1" as named route arguments; prepare then loads
        // that course.
        val model = routeModel<CourseDetailViewModel>(null, "courseId" to 3001, "termCode" to "2025-1")
        model.prepare()
        awaitValue { model.list.takeIf { it.isNotEmpty() } }
        assertEquals("数据结构", model.title)
        // The list mixes date headers and classes: entry 0 is today's header, keyed like key, and
        // entry 1 is class 4001 of course 3001 under it.
        val header = model.list[0] as ScheduleComposeItem.TimeStampItem
        assertEquals(key(LocalDate.today()), header.timestamp)
        val item = model.list[1] as ScheduleComposeItem.ClassItem
        assertEquals(4001, item.schedule.scheduleId)
        assertEquals(3001, item.schedule.courseId)
    }
}
