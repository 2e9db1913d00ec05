/*
 * Holds the calendar screen's state: a month-keyed cache of month schedules, the selected day's
 * course list, the selected day and the calendar configuration. getMonthScheduled and
 * refreshCourse each launch work on an injected coroutine scope, switch to the IO dispatcher, call
 * the injected client, and write results into Compose state collections. Failed responses show the
 * response message through the ToasterState passed in.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color

import com.dokar.sonner.ToasterState

import io.wojciechosak.calendar.config.CalendarConfig
import io.wojciechosak.calendar.config.MonthYear
import io.wojciechosak.calendar.utils.today
import io.wojciechosak.calendar.utils.toMonthYear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.number

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.models.sdyk.MonthScheduled
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.getLengthOfMonth
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.toMonthString
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate
import org.zennevex.compose.viewModel.uooc.CourseMaterialDelegate

/**
 * Each instance creates its own CourseMaterialDelegate, and all LiveDelegate members are forwarded
 * to it.
 */
class CalendarViewModel : BasicViewModel(), LiveDelegate by CourseMaterialDelegate() {

    override val showingTitle: Boolean
        get() = false

    override val title: String
        get() = "日历"

    override val topBarColor: Color
        get() = Color.Transparent

    /**
     * Both are resolved from Koin when the view model is constructed, so they must be registered
     * before then.
     */
    private val scope: CoroutineScope = get()
    private val client: SdykClient = get()


    val monthScheduledMap = mutableStateMapOf<String, MonthScheduled>()
    val courses = mutableStateListOf<DailyScheduled.Schedule>()
    /**
     * Numbers each refreshCourse call so that only the newest call's response fills courses.
     */
    private var courseRequest = 0

    // Schedules are cached per "yyyy-MM" key; a month is only fetched once
    fun getMonthScheduled(monthYear: MonthYear, toaster: ToasterState) {
        // The key is the year, a hyphen, then the month number formatted by toMonthString.
        val key =
            "${monthYear.year}-${monthYear.month.number.toMonthString()}"
        // A month whose request failed or returned null data stays absent, so a later call
        // requests it again.
        if (!monthScheduledMap.containsKey(key)) {
            scope.launch {
                withContext(uoocDispatchers.io) {
                    val response = client.getMonthScheduled(key)
                    if (response.isSuccessFul) {
                        response.data?.also {
                            monthScheduledMap[key] = it
                        }
                    } else {
                        toaster.showToast(response.msg)
                    }
                }
            }
        }

    }

    fun refreshCourse(date: LocalDate, toaster: ToasterState) {
        // The old day's courses disappear at once instead of staying visible while the new request
        // runs.
        courses.clear()
        // For example, if call 1 and then call 2 are made and call 1's response arrives last, 1 no
        // longer equals courseRequest and that response is dropped.
        val request = ++courseRequest
        // The day number is also formatted with toMonthString.
        val key = "${date.year}-${date.month.number.toMonthString()}-${date.day.toMonthString()}"
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getDailyScheduledDates(key)
                if (response.isSuccessFul) {
                    response.data?.also {
                        if (request == courseRequest) {
                            courses.addAll(it.schedules)
                        }
                    }
                } else {
                    toaster.showToast(response.msg)
                }
            }
        }
    }


    /**
     * The config reads this value only once, for markedDays, so later changes here do not update
     * the marked days.
     */
    val selectDay = mutableStateOf(LocalDate.today())


    // Range runs from January 1st of last year to the last day of December of the current year
    val config = mutableStateOf(
        CalendarConfig(
            today = LocalDate.today(),
            minDate = LocalDate
                .today()
                .minus(1, DateTimeUnit.YEAR)
                .run { LocalDate(this.year, 1, 1) },
            maxDate = LocalDate
                .today()
                .minus(1, DateTimeUnit.YEAR)
                .run { LocalDate(this.year + 1, 12, 1) }
                .run {
                    // The day comes from getLengthOfMonth for December, so maxDate is the month's
                    // last day rather than the 1st.
                    LocalDate(
                        this.year,
                        this.month.number,
                        getLengthOfMonth(
                            this.toMonthYear()
                        )
                    )
                },
            monthYear = LocalDate.today().toMonthYear().run {
                // Prints the starting month to standard output, then returns it unchanged.
                println("monthYear:$this")
                this
            },
            firstDayOfWeek = 0,
            showAdjacentMonths = false,
            disableDaysOutsideRange = false,
            true,
            true,
            markedDays = listOf(selectDay.value),
            false,
        )
    )

    /**
     * Does nothing, so data loads only when getMonthScheduled or refreshCourse is called.
     */
    override fun prepare() {

    }



}
