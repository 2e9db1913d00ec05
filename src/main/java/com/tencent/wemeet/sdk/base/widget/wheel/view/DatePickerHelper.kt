/*
 * Builds the row of wheels in the given container and keeps them inside a date range. setRangeDate
 * stores the bounds. setPicker fills every adapter for one date and attaches the listeners. When
 * the year or month wheel stops, the month and day wheels are rebuilt. getTime reads the wheels
 * back into a Date. setRangeDate must come before setPicker for the adapters to use the range;
 * setCyclic and setFormatter change the wheels directly.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.view

import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.base.widget.wheel.adapter.DateWheelAdapter
import com.tencent.wemeet.sdk.base.widget.wheel.adapter.NumericWheelAdapter
import com.tencent.wemeet.sdk.base.widget.wheel.formatter.ItemFormatter
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnItemSelectedListener
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Drives the wheels of a time picker: year, month, day, hours, minutes, seconds and the combined
 * date wheel, kept inside the start and end dates. Months and days are refreshed when the year or
 * month wheel stops.
 */
class DatePickerHelper(private val container: LinearLayout, private val type: BooleanArray) {

    /**
     * Told each time the wheels are set up again.
     */
    interface BundleCallback {
        fun onPickerReset()
    }

    /**
     * Read at the end of setPicker, so set it before that call to hear the first reset.
     */
    var callback: BundleCallback? = null
    /**
     * Runs after each wheel stops, and after any month or day rebuild that the stop caused.
     */
    var onTimeChanged: (() -> Unit)? = null

    val yearWheel = WheelView(container.context)
    val monthWheel = WheelView(container.context)
    val dayWheel = WheelView(container.context)
    val hourWheel = WheelView(container.context)
    val minuteWheel = WheelView(container.context)
    val secondWheel = WheelView(container.context)
    /**
     * Replaces the year, month and day wheels when type has a true seventh entry.
     */
    val dateWheel = WheelView(container.context)

    /**
     * The bounds default to 1900-01-01 through 2100-12-31 until setRangeDate narrows them.
     */
    private var startYear = DEFAULT_START_YEAR
    private var endYear = DEFAULT_END_YEAR
    private var startMonth = 1
    private var endMonth = 12
    private var startDay = 1
    private var endDay = 31
    /**
     * The year shown on the year wheel, always inside startYear..endYear once setPicker or a year
     * change has run.
     */
    private var currentYear = 0
    private var dateAdapter: DateWheelAdapter? = null

    /**
     * Months are stored as strings and looked up with month.toString(), so updateDayWheel matches
     * them as text.
     */
    private val longMonths = listOf("1", "3", "5", "7", "8", "10", "12")
    private val shortMonths = listOf("4", "6", "9", "11")

    init {
        container.removeAllViews()
        // getOrElse lets a six-entry type array work, with the combined wheel off. Indexes 0 to 5
        // must still exist or type[...] throws.
        val combinedDate = type.getOrElse(6) { false }
        val wheels = listOf(
            yearWheel to (type[0] && !combinedDate), monthWheel to (type[1] && !combinedDate),
            dayWheel to (type[2] && !combinedDate), hourWheel to type[3], minuteWheel to type[4],
            secondWheel to type[5],
        )
        // The combined wheel goes first and gets twice the layout weight of one numeric wheel.
        if (combinedDate) {
            container.addView(dateWheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
        }
        // Hidden wheels are still added, as GONE, so their adapters are set up and getTime can
        // read them.
        wheels.forEach { (wheel, shown) ->
            wheel.visibility = if (shown) View.VISIBLE else View.GONE
            container.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * A null bound resets that side to its default, not to the value it had before.
     */
    fun setRangeDate(start: Calendar?, end: Calendar?) {
        if (start != null) {
            startYear = start.get(Calendar.YEAR)
            startMonth = start.get(Calendar.MONTH) + 1
            startDay = start.get(Calendar.DAY_OF_MONTH)
        } else {
            startYear = DEFAULT_START_YEAR; startMonth = 1; startDay = 1
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR)
            endMonth = end.get(Calendar.MONTH) + 1
            endDay = end.get(Calendar.DAY_OF_MONTH)
        } else {
            endYear = DEFAULT_END_YEAR; endMonth = 12; endDay = 31
        }
    }

    fun setCyclic(cyclic: Boolean) {
        listOf(yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel, dateWheel).forEach { it.isLoop = cyclic }
    }

    /**
     * Each wheel shows its items through the formatter (or as they are) with its label after them.
     */
    fun setFormatter(labels: Array<String?>, formatter: ((Any?) -> String?)?) {
        listOf(yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel).forEachIndexed { i, wheel ->
            val label = labels.getOrNull(i)
            // A wheel with neither a label nor a formatter keeps whatever formatter it already
            // had.
            if (label == null && formatter == null) return@forEachIndexed
            wheel.itemFormatter = object : ItemFormatter {
                override fun format(item: Any): String? {
                    // Example: item 5 with label "h" and no formatter shows "5h".
                    val text = formatter?.invoke(item) ?: item.toString()
                    return text + (label ?: "")
                }
            }
        }
    }

    /**
     * Sets up the wheels on the given date, which is first kept inside the range.
     */
    fun setPicker(date: Calendar) {
        val year = date.get(Calendar.YEAR)
        val month = date.get(Calendar.MONTH) + 1
        val day = date.get(Calendar.DAY_OF_MONTH)
        // Only the year is clamped here. For example, 2030 with a range of 2024..2026 becomes
        // 2026; month and day are clamped later through their item indexes.
        currentYear = year.coerceIn(startYear, endYear)

        yearWheel.adapter = NumericWheelAdapter(startYear, endYear)
        yearWheel.setCurrentItem(currentYear - startYear)

        // The month adapter covers only the months allowed in currentYear. A one-year range is
        // checked first because both bounds apply to it.
        when {
            startYear == endYear -> {
                monthWheel.adapter = NumericWheelAdapter(startMonth, endMonth)
                // Example: a range from March to August of one year and a date in October gives
                // index 10 − 3 = 7, clamped to 5, which is August.
                monthWheel.setCurrentItem((month - startMonth).coerceIn(0, endMonth - startMonth))
            }
            currentYear == startYear -> {
                monthWheel.adapter = NumericWheelAdapter(startMonth, 12)
                monthWheel.setCurrentItem((month - startMonth).coerceIn(0, 12 - startMonth))
            }
            currentYear == endYear -> {
                monthWheel.adapter = NumericWheelAdapter(1, endMonth)
                monthWheel.setCurrentItem((month - 1).coerceIn(0, endMonth - 1))
            }
            else -> {
                monthWheel.adapter = NumericWheelAdapter(1, 12)
                monthWheel.setCurrentItem(month - 1)
            }
        }
        // Reads back the month that is actually selected after clamping, so the day range follows
        // it. If the cast fails, the date's own month is used.
        val monthValue = monthWheel.adapter?.getItem(monthWheel.getCurrentItem()) as? Int ?: month
        // Example: a range starting 2024-03-15 and a date of 2024-03-10 give firstDay 15, so the
        // day index 10 − 15 clamps to 0, which is the 15th.
        val firstDay = if (currentYear == startYear && monthValue == startMonth) startDay else 1
        val lastDay = if (currentYear == endYear && monthValue == endMonth) endDay else 31
        updateDayWheel(currentYear, monthValue, firstDay, lastDay, longMonths, shortMonths)
        // The clamp uses the adapter's item count minus one, and never goes below 0 even for an
        // empty adapter.
        dayWheel.setCurrentItem((day - firstDay).coerceIn(0, maxOf(0, (dayWheel.adapter?.getItemsCount() ?: 1) - 1)))

        // The combined wheel gets the unclamped year, month and day. month − 1 converts back to
        // Calendar's zero-based month, and the value setCurrentDate returns becomes the wheel
        // index.
        dateAdapter = DateWheelAdapter(startYear, endYear, TimeZone.getDefault()).also {
            dateWheel.adapter = it
            dateWheel.setCurrentItem(it.setCurrentDate(year, month - 1, day))
        }

        // Hours, minutes and seconds always span their full ranges; the start and end bounds limit
        // only the date.
        hourWheel.adapter = NumericWheelAdapter(0, 23)
        hourWheel.setCurrentItem(date.get(Calendar.HOUR_OF_DAY))
        minuteWheel.adapter = NumericWheelAdapter(0, 59)
        minuteWheel.setCurrentItem(date.get(Calendar.MINUTE))
        secondWheel.adapter = NumericWheelAdapter(0, 59)
        secondWheel.setCurrentItem(date.get(Calendar.SECOND))

        // Listeners are set again on every setPicker call, replacing the earlier ones.
        yearWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                onYearSelected(index)
                onTimeChanged?.invoke()
            }
        })
        // Month changes go through DateWheelChangeListener, which is given this helper and the
        // same month lists.
        val monthListener = DateWheelChangeListener(this, longMonths, shortMonths)
        monthWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                monthListener.onItemSelected(index)
                onTimeChanged?.invoke()
            }
        })
        val changed = object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                onTimeChanged?.invoke()
            }
        }
        listOf(dayWheel, hourWheel, minuteWheel, secondWheel, dateWheel).forEach { it.setOnItemSelectedListener(changed) }
        callback?.onPickerReset()
    }

    private fun onYearSelected(index: Int) {
        // The year wheel's item index counts from startYear, so index 0 is startYear.
        val yearNum = index + startYear
        currentYear = yearNum
        // The month index, not the month number, carries over to the new adapter, clamped to its
        // size. For example, index 5 in an end year with endMonth 6 is June, and it stays June in
        // a middle year.
        val currentMonthItem = monthWheel.getCurrentItem()
        val month: Int
        when {
            startYear == endYear -> {
                monthWheel.adapter = NumericWheelAdapter(startMonth, endMonth)
                monthWheel.setCurrentItem(currentMonthItem.coerceIn(0, endMonth - startMonth))
                month = monthWheel.getCurrentItem() + startMonth
            }
            yearNum == startYear -> {
                monthWheel.adapter = NumericWheelAdapter(startMonth, 12)
                monthWheel.setCurrentItem(currentMonthItem.coerceIn(0, 12 - startMonth))
                month = monthWheel.getCurrentItem() + startMonth
            }
            yearNum == endYear -> {
                monthWheel.adapter = NumericWheelAdapter(1, endMonth)
                monthWheel.setCurrentItem(currentMonthItem.coerceIn(0, endMonth - 1))
                month = monthWheel.getCurrentItem() + 1
            }
            else -> {
                monthWheel.adapter = NumericWheelAdapter(1, 12)
                // A middle year has all 12 months, so the kept index needs no clamp.
                monthWheel.setCurrentItem(currentMonthItem)
                month = monthWheel.getCurrentItem() + 1
            }
        }
        // The day bounds apply only in the boundary month of a boundary year; every other month
        // runs from 1 up to its full length.
        val firstDay = if (yearNum == startYear && month == startMonth) startDay else 1
        val lastDay = if (yearNum == endYear && month == endMonth) endDay else 31
        updateDayWheel(yearNum, month, firstDay, lastDay, longMonths, shortMonths)
    }

    /**
     * Gives the day wheel the days from firstDay to lastDay, cut to the length of the month, and
     * keeps the current day inside them.
     */
    fun updateDayWheel(year: Int, month: Int, firstDay: Int, lastDay: Int, longMonths: List<*>, shortMonths: List<*>) {
        // The index is read before the adapter is replaced, so the same position carries over the
        // rebuild.
        val currentItem = dayWheel.getCurrentItem()
        // Leap-year rule: February 2024 has 29 days, while February 1900 has 28 because 1900
        // divides by 100 but not by 400.
        val monthDays = when {
            longMonths.contains(month.toString()) -> 31
            shortMonths.contains(month.toString()) -> 30
            (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 -> 29
            else -> 28
        }
        // A lastDay of 31 is cut to the month's length, so April gives 30; an endDay of 20 in a
        // 31-day month stays 20.
        val last = minOf(lastDay, monthDays)
        dayWheel.adapter = NumericWheelAdapter(firstDay, last)
        // The kept index is clamped to the new last index. For example, the 31st of March (index
        // 30) moved to February 2023 with firstDay 1 becomes index 27, the 28th.
        dayWheel.setCurrentItem(currentItem.coerceIn(0, maxOf(0, last - firstDay)))
    }

    /**
     * The time on the wheels; hidden wheels keep the values they were set up with.
     */
    fun getTime(): Date {
        val calendar = Calendar.getInstance()
        // With the combined wheel, the date comes from the adapter's millis for the current item;
        // without an adapter, the current time is used.
        if (type.getOrElse(6) { false }) {
            calendar.timeInMillis = dateAdapter?.getItemTimeMillis(dateWheel.getCurrentItem()) ?: calendar.timeInMillis
        } else {
            // Each cast falls back to a default when the wheel has no adapter or the item is not
            // an Int.
            val year = yearWheel.adapter?.getItem(yearWheel.getCurrentItem()) as? Int ?: currentYear
            val month = monthWheel.adapter?.getItem(monthWheel.getCurrentItem()) as? Int ?: 1
            val day = dayWheel.adapter?.getItem(dayWheel.getCurrentItem()) as? Int ?: 1
            // month − 1 because Calendar months are zero-based.
            calendar.set(year, month - 1, day)
        }
        // The time fields are set after the date, so they replace the time of day carried by the
        // date adapter's millis.
        calendar.set(Calendar.HOUR_OF_DAY, hourWheel.adapter?.getItem(hourWheel.getCurrentItem()) as? Int ?: 0)
        calendar.set(Calendar.MINUTE, minuteWheel.adapter?.getItem(minuteWheel.getCurrentItem()) as? Int ?: 0)
        calendar.set(Calendar.SECOND, secondWheel.adapter?.getItem(secondWheel.getCurrentItem()) as? Int ?: 0)
        // Milliseconds are zeroed; otherwise the current instant's milliseconds from getInstance
        // would stay in the result.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * Static accessors give outside code, Java callers included, read access to the private
     * bounds, currentYear and the month wheel.
     */
    companion object {
        private const val DEFAULT_START_YEAR = 1900
        private const val DEFAULT_END_YEAR = 2100

        @JvmStatic fun getStartYear(helper: DatePickerHelper) = helper.startYear
        @JvmStatic fun getEndYear(helper: DatePickerHelper) = helper.endYear
        @JvmStatic fun getStartMonth(helper: DatePickerHelper) = helper.startMonth
        @JvmStatic fun getEndMonth(helper: DatePickerHelper) = helper.endMonth
        @JvmStatic fun getStartDay(helper: DatePickerHelper) = helper.startDay
        @JvmStatic fun getEndDay(helper: DatePickerHelper) = helper.endDay
        @JvmStatic fun getCurrentYear(helper: DatePickerHelper) = helper.currentYear
        @JvmStatic fun getMonthWheel(helper: DatePickerHelper) = helper.monthWheel

        /**
         * A static form of updateDayWheel that forwards to the instance method of the given
         * helper.
         */
        @JvmStatic
        fun updateDayWheel(
            helper: DatePickerHelper, year: Int, month: Int, firstDay: Int, lastDay: Int,
            longMonths: List<*>, shortMonths: List<*>,
        ) = helper.updateDayWheel(year, month, firstDay, lastDay, longMonths, shortMonths)
    }
}
