/*
 * Keeps two pieces of process-wide state, a first-launch flag and a last recorded day, and offers
 * helpers for the system calendar. It lists calendar rows from the calendar content provider and
 * launches an insert-event Intent. The day is stored as a yyyyMMdd number. updateLastDate records
 * it, and isDateChanged compares today against it, returning false until updateLastDate has run
 * once. addCalendarEvent builds its Intent through buildEventIntent and starts it only when some
 * Activity resolves it. getCalendarInsertActivities queries handlers for a matching Intent that
 * has no component or extras.
 */
package com.tencent.wemeet.sdk.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.CalendarContract
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarAccount
import java.text.SimpleDateFormat
import java.util.Date

object FirstLaunchTracker {

    private fun getTodayDate(): Long {
        // Formats today in the default time zone as yyyyMMdd and parses the digits as a Long.
        // Because the year comes before the month and day, later days always give larger numbers,
        // even across month and year ends.
        return SimpleDateFormat("yyyyMMdd").format(Date()).toLong()
    }

    /**
     * 0 means no day has been recorded yet, and isDateChanged treats that as unchanged.
     */
    private var lastDate = 0L

    // String 默认为 null，如果为 null 则更新为空字符串
    private fun nullToEmpty(str: String?): String {
        return str ?: ""
    }

    /** True in a process until [markLaunched] is called. */
    var isFirstLaunch = true
        private set

    fun markLaunched() {
        isFirstLaunch = false
    }

    fun updateLastDate() {
        lastDate = getTodayDate()
    }

    fun getCalendarAccounts(): ArrayList<CalendarAccount> {
        // No exception handling wraps this query, so a SecurityException from a missing calendar
        // permission reaches the caller.
        val calanderURL = "content://com.android.calendar/calendars"
        val calendarCursor =
            AppContextHolder.getApplication().contentResolver.query(Uri.parse(calanderURL), null, null, null, null)
        val CalendarAccounts = ArrayList<CalendarAccount>()
        // use closes the cursor when the block ends, including when it throws. A null cursor does
        // no work here and yields an empty list.
        calendarCursor.use {
            var calAccount: CalendarAccount
            if (calendarCursor != null && calendarCursor.count > 0) {
                // The first row is read here and the rest in the loop below. Both map the display
                // name to accountName, _ID to accountId and the account type to accountType.
                calendarCursor.moveToFirst()
                calAccount = CalendarAccount()
                calAccount.run {
                    // getColumnIndex returns -1 when a column is missing, and reading index -1
                    // throws.
                    val displayName =
                        calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                    val accountType =
                        calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))
                    val accountId =
                        calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID))
                    // A null display name or account type becomes an empty string, so the account
                    // fields are never null.
                    this.accountName = nullToEmpty(displayName)
                    this.accountId = accountId
                    this.accountType = nullToEmpty(accountType)
                }
                CalendarAccounts.add(calAccount)

                // moveToNext returns false after the last row, so with a single row this loop
                // never runs.
                while (calendarCursor.moveToNext()) {
                    calAccount = CalendarAccount()
                    val displayName =
                        calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                    val accountId =
                        calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID))
                    val accountType =
                        calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))
                    calAccount.run {
                        this.accountName = nullToEmpty(displayName)
                        this.accountType = nullToEmpty(accountType)
                        this.accountId = accountId
                    }
                    CalendarAccounts.add(calAccount)
                }
                calendarCursor.close()
            }
        }
        return CalendarAccounts
    }

    fun isDateChanged(): Boolean {
        // With nothing recorded yet, the day counts as unchanged.
        if (lastDate == 0L) return false
        val nowDate = getTodayDate()
        // One day later gives a difference of 1 and returns true. The same day gives 0 and returns
        // false. A clock moved back gives a negative difference, which also returns false.
        return nowDate - lastDate > 0L
    }

    /**
     * 添加日历事件
     *
     * @param title 事件标题
     * @param location 事件地址
     * @param begin 事件开始时间
     * @param end 事件结束时间
     * @param description 事件介绍内容
     * @param packageName 指定日历 APP 的包名，如果想要由用户自己选择，则传 null 即可
     * @param className 指定日历 APP 执行 Intent 时调用的 Activity 类名
     * @param emails 提醒人的邮箱地址
     * @param rRule 如果是重复事件，重复规则
     */
    fun addCalendarEvent(
        context: Context,
        title: String,
        location: String,
        begin: Long,
        end: Long,
        description: String?,
        packageName: String?,
        className: String?,
        emails: Array<String>?,
        rRule: String?
    ): Boolean {
        val intent =
            buildEventIntent(title, location, begin, end, description, packageName, className, emails, rRule)
        // When packageName and className are both set, resolution checks only that one component.
        // When nothing resolves, no Activity is started and false is returned.
        return if (intent.resolveActivity(context.packageManager) != null) { // 保证有安装一个以上的日历应用，否则下面 startActivity 会抛异常
            context.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * 获取可添加日历事件的 Activity 列表
     */
    fun getCalendarInsertActivities(context: Context): List<ResolveInfo> {
        // Uses the same action, data, type and category as buildEventIntent but no component or
        // extras, so every matching handler is listed.
        val eventIntent = Intent(Intent.ACTION_INSERT)
        eventIntent.data = CalendarContract.Events.CONTENT_URI
        eventIntent.addCategory(Intent.CATEGORY_DEFAULT)
        eventIntent.type = "vnd.android.cursor.item/event"

        return context.packageManager.queryIntentActivities(eventIntent, 0)
    }

    /**
     * True when at least one Activity accepts the insert-event Intent.
     */
    fun hasCalendarInsertActivity(context: Context): Boolean {
        val list = getCalendarInsertActivities(context)
        return list.isNotEmpty()
    }

    private fun buildEventIntent(
        title: String,
        location: String,
        begin: Long,
        end: Long,
        description: String?,
        packageName: String?,
        className: String?,
        emails: Array<String>?,
        rRule: String?
    ): Intent {
        val eventIntent = Intent(Intent.ACTION_INSERT)
        eventIntent.data = CalendarContract.Events.CONTENT_URI
        eventIntent.type = "vnd.android.cursor.item/event"
        // An explicit component is set only when both names are non-empty; otherwise the system or
        // the user picks the handler.
        if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
            eventIntent.component = ComponentName(packageName, className)
        }
        eventIntent.addCategory(Intent.CATEGORY_DEFAULT)
        // Begin and end are passed through unchanged as the calendar begin and end time extras,
        // which calendar apps read as milliseconds since the epoch.
        eventIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
        eventIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        eventIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        eventIntent.putExtra(CalendarContract.Events.TITLE, title)
        // The description is added even when null. By contrast, emails and rRule are left out when
        // null or empty.
        eventIntent.putExtra(CalendarContract.Events.DESCRIPTION, description)
        if (emails != null && emails.isNotEmpty()) {
            eventIntent.putExtra(Intent.EXTRA_EMAIL, emails)
        }
        if (!rRule.isNullOrEmpty()) {
            eventIntent.putExtra(CalendarContract.Events.RRULE, rRule)
        }
        return eventIntent
    }
}
