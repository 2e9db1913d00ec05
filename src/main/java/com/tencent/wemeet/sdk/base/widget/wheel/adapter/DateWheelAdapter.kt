/*
 * Maps wheel indexes to consecutive calendar days in the given time zone, from January 1 of
 * startYear through December 31 of endYear. Each index is the start instant plus whole days,
 * formatted with the locale's best month, day and weekday pattern. One shared calendar serves both
 * construction and setCurrentDate. setCurrentDate turns a date back into an index and logs the
 * inputs and results.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.adapter

import android.os.LocaleList
import android.text.format.DateFormat
import com.tencent.wemeet.sdk.util.log.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

/**
 * 时间选择器Adapter, 按天定义时间项.
 * 日期项名称使用系统默认的日期格式显示.
 *
 */
class DateWheelAdapter(startYear: Int, endYear: Int, timeZone: TimeZone) : WheelAdapter<Any?> {

    companion object {
        private const val ONE_DAY_MILLS: Long = 86400000
    }

    private val startMillis: Long //起始的毫秒数
    private val itemCount: Int // 日期项的总数
    private val formatter: SimpleDateFormat // 时间项格式化器
    private val date = Date() // 复用的date对象
    private val calendar: Calendar // 临时计算的calendar对象

    //日期计算的参数, 用于日志输出.
    private val params = HashMap<String, String>()

    init {
        // Only the first default locale drives both the calendar and the formatter.
        val locale = LocaleList.getDefault().get(0)
        calendar = Calendar.getInstance(locale)
        calendar.timeZone = timeZone
        //设定起始时间
        calendar[startYear, Calendar.JANUARY, 1, 12] = 0
        // Starting at noon keeps each later instant plus whole days on the intended date, even
        // across a one-hour daylight saving shift.
        startMillis = calendar.timeInMillis
        params["startTime"] = startMillis.toString()
        params["startDate"] = calendar.toString()
        //结束日期
        val endDays = daysSinceStart(endYear, Calendar.DECEMBER, 31)
        //总的日期数
        itemCount = endDays + 1
        //日期格式化器 日期格式示例:10月12日 周四
        val pattern = DateFormat.getBestDateTimePattern(locale, "EMMMd")
        formatter = SimpleDateFormat(pattern, locale)
        formatter.timeZone = timeZone
    }

    /**
     * 计算给定日期与起始日期相差的天数
     */
    private fun daysSinceStart(year: Int, month: Int, day: Int): Int {
        // Overwrites the shared calendar's date but keeps the noon time from construction;
        // setCurrentDate reads the calendar afterwards.
        calendar[year, month] = day
        // Adding six hours before dividing tolerates short days: 23 hours across a daylight saving
        // change gives (23 + 6) / 24 = 1 day.
        return ((calendar.timeInMillis - startMillis + 6 * 3600_000) / ONE_DAY_MILLS).toInt()
    }

    /*** 给定index，显示对应的星期/日期的内容
     */
    fun formatItem(index: Int): String {
        val currentTime = startMillis + index * ONE_DAY_MILLS
        date.time = currentTime
        return formatter.format(date)
    }

    //根据下标获取对应的时间戳
    fun getItemTimeMillis(index: Int): Long {
        return startMillis + index * ONE_DAY_MILLS
    }

    override fun getItem(index: Int): Any {
        return formatItem(index)
    }

    override fun getItemsCount(): Int {
        return itemCount
    }

    /**
     * 根据给定的日期, 计算对应的下标.
     */
    fun setCurrentDate(year: Int, month: Int, day: Int): Int {
        val currentDay = daysSinceStart(year, month, day)
        //刷新参数. 年月日 / 当前项时间戳 / 下标号 / 对应的格式化项文本
        params["inputDate"] = "$year/$month/$day"
        params["currentTime"] = calendar.timeInMillis.toString()
        params["currentIndex"] = currentDay.toString()
        params["outputDate"] = formatItem(currentDay)
        Logger2.logInfo("TimePicker init Date:$params")
        return currentDay
    }

}
