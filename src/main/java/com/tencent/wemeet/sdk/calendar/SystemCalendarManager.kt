/*
 * Bridges JSON-string requests to Android's calendar provider. It lists calendars, reads one event
 * with its reminders, attendees and calendar, pages, searches and counts event instances, and
 * inserts, updates and deletes events singly or in batches. Every provider call goes through
 * appContext, found once by reflection, and entry points check it and the READ_CALENDAR grant
 * before parsing. updateEvent and deleteEventById dispatch on "span"; the single-occurrence and
 * following-occurrences variants read the stored RRULE and DTSTART via getOriginalEventInfo, then
 * edit EXDATE through appendExdate or the rule's UNTIL, and the update variants create the
 * replacement through insertEvent. Most failures end logged as "", "[]" or false.
 */
package com.tencent.wemeet.sdk.calendar

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.text.format.Time

import androidx.annotation.Keep

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.Logger2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
object SystemCalendarManager {
    private const val TAG: String = "SystemCalendarManager"

    /**
     * Base URI of the calendars table. getAllCalendars queries it with no selection, so every
     * calendar row the provider exposes to this app is returned.
     */
    private val CALENDAR_URI: Uri = CalendarContract.Calendars.CONTENT_URI

    /**
     * Resolved once, when the object is first touched. currentActivityThread is static, so the
     * receiver passed to invoke is ignored, and getApplication gives the running Application,
     * which is used as the Context for every query and write. Any failure, including a null
     * application failing the cast, is logged and leaves null, after which every method that needs
     * it returns its empty or false result.
     */
    private val appContext: Context? = try {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(activityThreadClass)
        val application = activityThread.javaClass.getMethod("getApplication").invoke(activityThread)
        application as Context
    } catch (e: Exception) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "Exception: $e", null, "unknown_file", "unknown_method", 0)
        e.printStackTrace()
        null
    }

    /**
     * Written, as the string key "6", into each per-day count object of getHadEventInstance; the
     * instance listings write the literal 6 as "event_type".
     */
    private const val SYSTEM_EVENT_TYPE = 6
    /**
     * Value of "cal_type" in every calendar object built by getAllCalendars and queryEventDetail.
     */
    private const val SYSTEM_CALENDAR_TYPE = 3

    /**
     * Values of the request's "span" field read by updateEvent and deleteEventById. optInt returns
     * 0 for a missing or non-numeric span, so such a request is handled as ALL_EVENT; any other
     * number, such as 3, matches none of them and gives the failure result.
     */
    private const val ALL_EVENT = 0
    private const val THIS_EVENT = 1
    private const val FUTURE_EVENT = 2

    /**
     * Checks only READ_CALENDAR for this app's own package, and the write methods use the same
     * check, so passing it says nothing about write access. Returns false when appContext is null,
     * so callers that test both conditions get false from either one.
     */
    private fun checkHasCalendarPermission(): Boolean {
        val context = appContext
        if (null == context) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "checkHasCalendarPermission: appContext init fail.", null, "unknown_file", "unknown_method", 0)
            return false
        }

        val pm = context.packageManager
        val permission = Manifest.permission.READ_CALENDAR
        val pkgName = context.packageName
        return pm.checkPermission(permission, pkgName) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * call when query event detail
     */
    @JvmStatic
    fun queryEventDetail(request: String): String {
        // Looks up one event by "event_id" and returns
        // {"calendar_info":{...},"event_detail":{...}} as a string. Returns "" when the Context or
        // permission is missing, the request is not JSON, or the event row is not found. If the
        // event exists but its calendar row does not, neither key is set and the result is "{}".
        Logger2.logInfo("queryEventDetail")
        val context = appContext
        if (null == context || !checkHasCalendarPermission()) {
            return ""
        }

        var result: String = ""

        try {
            val reqobj: JSONObject = JSONObject(request)
            // optLong gives 0 for a missing or non-numeric id, so the lookup then targets id 0 and
            // returns "" unless an event with that id exists.
            val eventId: Long = reqobj.optLong("event_id")

            // Column order here fixes the numeric indexes read from the cursor below; reordering
            // one without the other reads the wrong columns.
            val calendarProjection = arrayOf(
                CalendarContract.Events._ID,                    // 0
                CalendarContract.Events.CALENDAR_ID,            // 1
                CalendarContract.Events.TITLE,                  // 2
                CalendarContract.Events.DTSTART,                // 3
                CalendarContract.Events.DTEND,                  // 4
                CalendarContract.Events.RRULE,                  // 5
                CalendarContract.Events.EVENT_TIMEZONE,         // 6
                CalendarContract.Events.ALL_DAY,                // 7
                CalendarContract.Events.DESCRIPTION,            // 8
                CalendarContract.Events.EVENT_LOCATION,         // 9
            )

            // An id appended to the events URI selects that single row, so no selection string is
            // needed.
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)

            val retObject = JSONObject()
            // use closes the cursor on every exit; a null cursor skips the block and leaves result
            // as "". The count check means zero rows, or more than one, also leave "" without
            // building anything.
            context.contentResolver.query(uri, calendarProjection, null, null, null)?.use { cursor ->
                if (cursor.count == 1 && cursor.moveToNext()) {
                    // Shadows the requested id with the stored one; they are equal for a row found
                    // by id, and this inner value drives the reminder, attendee and calendar
                    // lookups.
                    val eventId = cursor.getLong(0)
                    val calId = cursor.getLong(1)
                    val title = cursor.getString(2)
                    val startTime = cursor.getLong(3)
                    val endTime = cursor.getLong(4)
                    val recurringRule = cursor.getString(5)
                    val timezone = cursor.getString(6)
                    val isAllDay = cursor.getInt(7)
                    val description = cursor.getString(8)
                    val location = cursor.getString(9)

                    val jsonevtObj = JSONObject()

                    jsonevtObj.put("event_id", eventId)
                    jsonevtObj.put("calendar_id", calId)
                    jsonevtObj.put("summary", title)
                    // The provider stores DTSTART and DTEND in milliseconds; integer division
                    // turns them into seconds and drops the remainder, so 1700000000999 becomes
                    // 1700000000.
                    jsonevtObj.put("start_time", startTime / 1000)
                    jsonevtObj.put("end_time", endTime / 1000)
                    // Output keys differ from the provider columns: TITLE goes out as "summary"
                    // and RRULE as "rrule". A null string passed to JSONObject.put removes the
                    // key, so a missing description, location or rule leaves that key absent.
                    jsonevtObj.put("timezone", timezone)
                    // ALL_DAY is stored as an integer, so the output carries 0 or 1 rather than a
                    // boolean.
                    jsonevtObj.put("is_all_day", isAllDay)
                    jsonevtObj.put("description", description)
                    jsonevtObj.put("rrule", recurringRule)
                    jsonevtObj.put("location", location)

                    // Reminders.query selects the reminder rows of this event only. Each row's
                    // MINUTES value is appended in cursor order, so reminders of 10 and 30 minutes
                    // give [10,30], and an event without reminders gets [].
                    val remindTimeJa = JSONArray()
                    CalendarContract.Reminders.query(
                        context.contentResolver,
                        eventId,
                        arrayOf(CalendarContract.Reminders.MINUTES)
                    )?.use { reminderCur ->
                        while (reminderCur.moveToNext()) {
                            // The projection holds one column, so getColumnIndex resolves to 0
                            // here.
                            val minutes = reminderCur.getInt(
                                reminderCur.getColumnIndex(
                                    CalendarContract.Reminders.MINUTES
                                )
                            )
                            remindTimeJa.put(minutes)
                        }
                    }

                    // remind_time is always present in event_detail, unlike the instance listings,
                    // where it appears only when reminders exist.
                    jsonevtObj.put("remind_time", remindTimeJa)
                    // attendees
                    jsonevtObj.put("participant_list", getParticipantList(eventId))

                    // query calendar
                    val calUri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calId)
                    // Columns of this second projection are read back by name, so their order here
                    // does not matter.
                    val calendarInfoProjection = arrayOf(
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        CalendarContract.Calendars.CALENDAR_COLOR,
                        CalendarContract.Calendars.CALENDAR_LOCATION,
                        CalendarContract.Calendars.CALENDAR_TIME_ZONE,
                        CalendarContract.Calendars.OWNER_ACCOUNT,
                        CalendarContract.Calendars.ACCOUNT_NAME,
                        CalendarContract.Calendars.ACCOUNT_TYPE
                    )
                    // Only this inner branch fills retObject. Both keys are added together, so a
                    // caller never sees event_detail without calendar_info.
                    context.contentResolver.query(calUri, calendarInfoProjection, null, null, null)?.use { calCur ->
                        if (calCur.moveToNext()) {
                            val calendarId = calCur.getLong(calCur.getColumnIndex(CalendarContract.Calendars._ID))
                            val calendarDisplayName = calCur.getString(calCur.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                            val calendarColor = calCur.getInt(calCur.getColumnIndex(CalendarContract.Calendars.CALENDAR_COLOR))
                            val calendarLocation = calCur.getString(calCur.getColumnIndex(CalendarContract.Calendars.CALENDAR_LOCATION))
                            val calendarTimezone = calCur.getString(calCur.getColumnIndex(CalendarContract.Calendars.CALENDAR_TIME_ZONE))
                            val ownerAccount = calCur.getString(calCur.getColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT))
                            val accountName = calCur.getString(calCur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME))
                            val accountType = calCur.getString(calCur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))

                            // toHexString prints the ARGB int without "#" and without zero
                            // padding, so -16540699 (0xFF039BE5) becomes "ff039be5", and a colour
                            // with a zero alpha byte such as 0x00123456 becomes "123456".
                            val calendarColorStr = Integer.toHexString(calendarColor)

                            val retCalendarJo = JSONObject()

                            retCalendarJo.put("id", calendarId)
                            retCalendarJo.put("summary", calendarDisplayName)
                            retCalendarJo.put("loc", calendarLocation)
                            retCalendarJo.put("timezone", calendarTimezone)
                            // color, bg_color and fg_color all carry the same string; the
                            // calendar's single colour is copied to each.
                            retCalendarJo.put("color", calendarColorStr)
                            retCalendarJo.put("bg_color", calendarColorStr)
                            retCalendarJo.put("fg_color", calendarColorStr)
                            retCalendarJo.put("cal_type", SYSTEM_CALENDAR_TYPE)
                            // Account columns are renamed: OWNER_ACCOUNT goes out as "app_id",
                            // ACCOUNT_NAME as "app_uid" and ACCOUNT_TYPE as "from_source", the
                            // same mapping getAllCalendars uses.
                            retCalendarJo.put("app_id", ownerAccount)
                            retCalendarJo.put("app_uid", accountName)
                            retCalendarJo.put("from_source", accountType)

                            retObject.put("calendar_info", retCalendarJo)
                            retObject.put("event_detail", jsonevtObj)
                        }
                    }

                    // result is set only after the calendar lookup has finished, so an exception
                    // anywhere above leaves it as "" for the catch below.
                    result = retObject.toString()
                    Logger2.logDebug("queryEventDetail: $result")
                }
            }
        } catch (t: Throwable) {
            // Catches Throwable, so JSON parse errors, provider exceptions and runtime errors
            // alike are logged at level 3, and the method returns the current value of result.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "query event instance error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }
        return result
    }

    /*
     * 获取参与人信息
     * */
    private fun getParticipantList(eventId: Long): JSONArray {
        // Builds one object per attendee row of the event, in cursor order. It does not check the
        // calendar permission itself; queryEventDetail, its caller, has already done so. An empty
        // array comes back when appContext is null or the attendee query returns no cursor.
        val participantList = JSONArray();

        val context = appContext
        if (context == null) {
            return participantList
        }
        // 获取所有参与人
        val attendeeCursor = CalendarContract.Attendees.query(
            context.contentResolver,
            eventId,
            arrayOf(
                CalendarContract.Attendees.ATTENDEE_NAME,
                CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                CalendarContract.Attendees.ATTENDEE_EMAIL,
                CalendarContract.Attendees.ATTENDEE_STATUS,
            )
        ) ?: return participantList

        // use closes the attendee cursor after the loop, also when a put throws.
        attendeeCursor.use { cursor ->
            // 遍历参与人
            while (cursor.moveToNext()) {
                val jObj = JSONObject()

                // Declared var because an empty name is replaced by the email below.
                var nickName = cursor.getString(cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_NAME))
                val status = cursor.getInt(cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_STATUS))
                val role = cursor.getInt(cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP))
                val email = cursor.getString(cursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_EMAIL))
                Logger2.logInfo("getParticipantList $nickName $status $role $email")

                // 设置昵称，当昵称为空时使用电子邮箱代替
                if (nickName.isNullOrEmpty()) {
                    // The email can be null as well; a null passed to JSONObject.put removes the
                    // key, so such an attendee has no "nickname" key at all.
                    nickName = email
                }
                jObj.put("nickname", nickName)

                // 设置参会状态
                when (status) {
                    // Only accepted (1) and declined (2) get their own codes; tentative, invited,
                    // none and any other status all become 0.
                    CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED -> {
                        jObj.put("response_status", 1)
                    }
                    CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED -> {
                        jObj.put("response_status", 2)
                    }
                    else -> {
                        jObj.put("response_status", 0)
                    }
                }

                // 设置是否同创者，当Role为2时是同创者，其余情况均为参与人
                jObj.put("participant_role", if (role == 2) 1 else 0)

                // Every attendee row adds one object, even when its name, email and status are all
                // empty.
                participantList.put(jObj)
            }
        }

        return participantList
    }

    /**
     * call when inserting event
     */
    @JvmStatic
    fun insertEvent(eventInfo: String): String {
        // Creates one event from the request, then one reminder row per entry of "reminders", and
        // returns the new event id as a decimal string. start_time and end_time go to DTSTART and
        // DTEND unchanged, so they must already be in milliseconds. Returns "" when the Context or
        // permission is missing, the JSON is invalid, or the insert yields no usable id.
        val context = appContext

        val EMPTY_RESULT: String = ""

        if (null == context) {
            return EMPTY_RESULT;
        }
        if (!checkHasCalendarPermission()) {
            return EMPTY_RESULT;
        }

        // Holds the id once the event exists. It is set before reminders are written, so a failing
        // reminder insert still returns the new id.
        var eventID: String = EMPTY_RESULT;

        try {
            val reqobj: JSONObject = JSONObject(eventInfo)
            // The opt getters do not throw on missing keys: missing numbers become 0 and missing
            // strings "", so a request without calendar_id targets calendar 0 and one without
            // title stores an empty title.
            val calId = reqobj.optLong("calendar_id")
            val startTime = reqobj.optLong("start_time")
            val endTime = reqobj.optLong("end_time")
            val isAllDay = reqobj.optInt("is_all_day")
            val title = reqobj.optString("title")
            val description = reqobj.optString("description")
            val location = reqobj.optString("location")
            val recurringRule = reqobj.optString("recurring_rule")
            var timeZone = reqobj.optString("timezone")

            // An empty timezone falls back to the device's default zone id.
            if (timeZone.isEmpty()) {
                timeZone = TimeZone.getDefault().id
            }
            // All-day events are forced to "UTC" after the fallback, overriding any zone in the
            // request: {"is_all_day":1,"timezone":"Europe/Paris"} is stored with "UTC".
            if (isAllDay == 1) {
                timeZone = "UTC"
            }

            // optJSONArray returns null both when the key is absent and when it holds something
            // other than an array; either way no reminders are inserted.
            val reminders = reqobj.optJSONArray("reminders")

            // insert event
            val eventValues = ContentValues()
            eventValues.put(CalendarContract.Events.DTSTART, startTime)
            eventValues.put(CalendarContract.Events.DTEND, endTime)
            eventValues.put(CalendarContract.Events.TITLE, title)
            eventValues.put(CalendarContract.Events.ALL_DAY, isAllDay)
            eventValues.put(CalendarContract.Events.DESCRIPTION, description)
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, location)
            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
            eventValues.put(CalendarContract.Events.CALENDAR_ID, calId)

            // 重复规则
            if (recurringRule.isNotEmpty()) {
                // RRULE is set only for a non-empty rule, so an empty or absent "recurring_rule"
                // yields a one-off event. The key read here is "recurring_rule", while
                // updateEvents, deleteEvents and updateSingleEvent read "rrule".
                eventValues.put(CalendarContract.Events.RRULE, recurringRule)
            }

            // The returned Uri ends in the new row id; it is null when the provider inserted
            // nothing.
            val insertUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues);

            // A null Uri returns "" at once, before any reminder is written. A last segment that
            // is not a number makes toLong throw, which the catch also turns into "".
            val eventRet: Long = insertUri?.lastPathSegment?.toLong() ?: return EMPTY_RESULT
            Logger2.logDebug("insert event $eventRet")

            eventID = eventRet.toString()

            // insert reminder
            if (reminders != null) {
                val len = reminders.length()
                if (len > 0) {
                    for (i in 0 until len) {
                        val reminderValues = ContentValues()
                        // optInt turns a non-numeric entry into 0, so [10,"x"] inserts reminders
                        // of 10 and 0 minutes. Every reminder uses METHOD_DEFAULT.
                        reminderValues.put(CalendarContract.Reminders.MINUTES, reminders.optInt(i))
                        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventRet)
                        reminderValues.put(
                            CalendarContract.Reminders.METHOD,
                            CalendarContract.Reminders.METHOD_DEFAULT
                        )
                        // The Uri returned for each reminder is not checked, so a reminder insert
                        // that returns null is passed over without notice.
                        context.contentResolver.insert(
                            CalendarContract.Reminders.CONTENT_URI,
                            reminderValues
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            // Any Throwable is logged; eventID still holds "" if the event insert failed, or the
            // new id if only a reminder step failed.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "insert event error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }
        return eventID
    }

    /**
     * Inserts many events in one applyBatch call and returns a JSON array string with one id
     * string per request item, in request order, such as ["41","42"]. No reminders are written. An
     * item with a non-empty "recurring_rule" aborts the whole call with "[]" before anything is
     * written, because operations are only collected until applyBatch runs.
     */
    @JvmStatic
    fun insertEvents(eventInfo: String): String {
        Logger2.logDebug("insert events req: $eventInfo")
        val retArr = JSONArray()

        // Without a Context or the READ_CALENDAR grant the result is the empty array "[]", not "".
        val context = appContext ?: return retArr.toString()
        if (!checkHasCalendarPermission()) {
            return retArr.toString()
        }

        var eventIDs: String = ""

        try {
            val events = JSONArray(eventInfo)
            // An empty request array returns "[]" without calling the provider.
            if (events.length() == 0) {
                return retArr.toString()
            }
            val operations = ArrayList<ContentProviderOperation>()

            val size = events.length()
            if (size > 0) {
                for (i in 0 until size) {
                    // getJSONObject throws for an item that is not an object; the catch then leads
                    // to "[]", because retArr is filled only after the batch has run.
                    val evtObj = events.getJSONObject(i)
                    val calId = evtObj.optLong("calendar_id")
                    val startTime = evtObj.optLong("start_time")
                    val endTime = evtObj.optLong("end_time")
                    val isAllDay = evtObj.optInt("is_all_day")
                    val title = evtObj.optString("title")
                    val description = evtObj.optString("description")
                    val location = evtObj.optString("location")
                    val recurringRule = evtObj.optString("recurring_rule")
                    var timeZone = evtObj.optString("timezone")

                    if (timeZone.isEmpty()) {
                        timeZone = TimeZone.getDefault().id
                    }
                    // Same timezone rules as insertEvent: an empty zone falls back to the device
                    // zone, and all-day forces "UTC".
                    if (isAllDay == 1) {
                        timeZone = "UTC"
                    }

                    // Checked per item, so a recurring item at any position discards the items
                    // already prepared.
                    if (recurringRule.isNotEmpty()) {
                        LoggerHolder.log(4, LogTag.DEFAULT.name, "insert events warning: contain rrule", null, "unknown_file", "unknown_method", 0)
                        return retArr.toString()
                    }

                    // Each item becomes one insert operation, and its position in operations
                    // matches its position in the request, which the result loop relies on.
                    val builder = ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI)

                    builder.withValue(CalendarContract.Events.DTSTART, startTime)
                    builder.withValue(CalendarContract.Events.DTEND, endTime)
                    builder.withValue(CalendarContract.Events.TITLE, title)
                    builder.withValue(CalendarContract.Events.ALL_DAY, isAllDay)
                    builder.withValue(CalendarContract.Events.DESCRIPTION, description)
                    builder.withValue(CalendarContract.Events.EVENT_LOCATION, location)
                    builder.withValue(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
                    builder.withValue(CalendarContract.Events.CALENDAR_ID, calId)
                    
                    operations.add(builder.build())
                }
            }
            
            // applyBatch returns one result per operation, in order. If it throws, retArr is still
            // empty and the catch leads to "[]".
            val results = context.contentResolver.applyBatch(CalendarContract.AUTHORITY, operations)
            // size2 is the last index; for an empty result array it is -1 and the loop is skipped.
            val size2 = results.size-1
            if (size2 >= 0) {
                for (i in 0..size2) {
                    // A result without a Uri contributes "" at its position, so the output keeps
                    // one entry per request item.
                    eventIDs = results[i].uri?.lastPathSegment ?: ""
                    retArr.put(eventIDs)
                }
            }
        } catch (t: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "insert events error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }

        Logger2.logDebug("insert events result: $retArr")
        return retArr.toString()
    }

    /**
     * call when updating event
     */
    @JvmStatic
    fun updateEvent(eventInfo: String): String {
        // Parses the request only to read "span", then hands the whole string to the matching
        // variant, which parses it again. A missing span reads as 0 and goes to updateAllEvent,
        // whose result is returned.
        try {
            val reqobj: JSONObject = JSONObject(eventInfo)
            val updateSpan = reqobj.optInt("span")

            if (updateSpan == ALL_EVENT) {
                return updateAllEvent(eventInfo)
            }
            if (updateSpan == THIS_EVENT) {
                return updateSingleEvent(eventInfo)
            }
            if (updateSpan == FUTURE_EVENT) {
                return updateFutureEvent(eventInfo)
            }
        } catch (ex: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "update event error: ${ex.message}", null, "unknown_file", "unknown_method", 0)
        }

        // Reached for an unmatched span or a request that is not JSON; nothing has been written
        // then.
        return ""
    }

    @JvmStatic
    fun updateEvents(eventInfo: String): String {
        // Updates many events in one applyBatch call, selecting each by "event_id", and returns a
        // JSON array with, per request item, the id string when a row changed or "" otherwise.
        // Every field, calendar_id included, is overwritten with the request's value, 0 or "" when
        // absent. Reminders are not touched. An item with a non-empty "rrule" aborts the call with
        // "[]" before any update runs.
        Logger2.logDebug("update events req: $eventInfo")
        
        val retArr = JSONArray()

        val context = appContext ?: return retArr.toString()
        if (!checkHasCalendarPermission()) {
            return retArr.toString()
        }

        var eventID: String = ""

        try {
            val events = JSONArray(eventInfo)
            if (events.length() == 0) {
                return retArr.toString()
            }

            // Parallel to operations: updateList[i] is the id whose update produced results[i].
            val updateList = ArrayList<Long>()

            val operations = ArrayList<ContentProviderOperation>()

            val size = events.length()
            if (size > 0) {
                for (i in 0 until size) {
                    val evtObj = events.getJSONObject(i)
                    val eventId = evtObj.optLong("event_id")
                    val calId = evtObj.optLong("calendar_id")
                    val startTime = evtObj.optLong("start_time")
                    val endTime = evtObj.optLong("end_time")
                    val isAllDay = evtObj.optInt("is_all_day")
                    val title = evtObj.optString("title")
                    val description = evtObj.optString("description")
                    val location = evtObj.optString("location")
                    var timeZone = evtObj.optString("timezone")

                    if (timeZone.isEmpty()) {
                        timeZone = TimeZone.getDefault().id
                    }
                    if (isAllDay == 1) {
                        timeZone = "UTC"
                    }

                    // The abort check reads the key "rrule"; a rule placed under "recurring_rule"
                    // does not stop the call, and it is not written either.
                    val lenOfRecurringRule = evtObj.optString("rrule").length
                    if (lenOfRecurringRule > 0) {
                        LoggerHolder.log(4, LogTag.DEFAULT.name, "update events warning: contain rrule", null, "unknown_file", "unknown_method", 0)
                        return retArr.toString()
                    }

                    val builder = ContentProviderOperation.newUpdate(CalendarContract.Events.CONTENT_URI)
                    // The id is a Long, so the concatenated selection holds only digits, e.g. "_id
                    // = 42"; a missing id becomes 0 and the update targets only id 0.
                    builder.withSelection(CalendarContract.Events._ID + " = " + eventId, null)
                    builder.withValue(CalendarContract.Events.DTSTART, startTime)
                    builder.withValue(CalendarContract.Events.DTEND, endTime)
                    builder.withValue(CalendarContract.Events.TITLE, title)
                    builder.withValue(CalendarContract.Events.ALL_DAY, isAllDay)
                    builder.withValue(CalendarContract.Events.DESCRIPTION, description)
                    builder.withValue(CalendarContract.Events.EVENT_LOCATION, location)
                    builder.withValue(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
                    builder.withValue(CalendarContract.Events.CALENDAR_ID, calId)
                    
                    operations.add(builder.build())
                    updateList.add(eventId)
                }
            }

            // for each item
            val results = context.contentResolver.applyBatch(CalendarContract.AUTHORITY, operations)
            val size2 = results.size-1
            if (size2 >= 0) {
                for (i in 0..size2) {
                    // Only a count above 0 yields the id; 0 rows matched, or a missing count,
                    // gives "".
                    val rows = results[i].count ?: -1
                    eventID = if (rows > 0) updateList[i].toString() else ""
                    retArr.put(eventID)
                }
            }
        } catch (t: Throwable) {
            // retArr is filled only after applyBatch returns, so a failure before or during the
            // batch gives "[]".
            LoggerHolder.log(3, LogTag.DEFAULT.name, "update events error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }

        Logger2.logDebug("update events result: $retArr")
        return retArr.toString()
    }

    /**
     * call when updating this event only
     */
    @JvmStatic
    fun updateSingleEvent(eventInfo: String): String {
        // Edits one event. When the request carries a non-empty "rrule", it is treated as one
        // occurrence of a series: that occurrence is excluded from the stored series and
        // insertEvent creates a separate event from the same request, whose id is returned.
        // Otherwise the event row is updated in place, its reminders are replaced, and the id is
        // returned when a row changed, else "".
        val context = appContext

        val EMPTY_RESULT: String = ""

        if (null == context) {
            return EMPTY_RESULT;
        }
        if (!checkHasCalendarPermission()) {
            return EMPTY_RESULT;
        }

        Logger2.logDebug("update event param: $eventInfo")

        var eventID: String = EMPTY_RESULT;

        try {
            val reqobj: JSONObject = JSONObject(eventInfo)

            // The test looks at "rrule" in the request, not at the stored event; a request without
            // it takes the in-place path even for a recurring event and rewrites the whole series
            // row.
            if (!TextUtils.isEmpty(reqobj.optString("rrule"))) {
                val eventID = reqobj.optLong("event_id")
                val startTime = reqobj.optLong("start_time")
                // Throws if the original is not found, because getOriginalEventInfo returns "" and
                // JSONObject("") fails. That exception is logged by the catch below, and the
                // result is "".
                val originalEventInfo = JSONObject(getOriginalEventInfo(eventID))
                // start_time is used here as milliseconds. With 1700000000000 the formatter yields
                // "20231114T221320Z", which becomes the EXDATE entry.
                val updateDate = Date(startTime)
                val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
                // The pattern ends in a literal Z, so the formatter is set to UTC to make the text
                // agree with that suffix.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val eventUpdateValues = ContentValues()
                eventUpdateValues.put(
                    CalendarContract.Events.EXDATE,
                    appendExdate(context, eventID, dateFormat.format(updateDate))
                )
                // RRULE and DTSTART are written back unchanged along with EXDATE. Note that this
                // EXDATE value is appended to any earlier exclusions.
                eventUpdateValues.put(
                    CalendarContract.Events.RRULE,
                    originalEventInfo.optString("rrule")
                )
                eventUpdateValues.put(
                    CalendarContract.Events.DTSTART,
                    originalEventInfo.optLong("start_time")
                )
                val evtUri = ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI,
                    eventID
                )
                // The number of rows changed is not checked; insertEvent runs even if no event
                // matched.
                context.contentResolver.update(evtUri, eventUpdateValues, null, null)
                // insertEvent parses the same request and reads its "recurring_rule" key, so the
                // new event repeats only if that key is set; its reminders come from "reminders".
                return insertEvent(eventInfo)
            }

            // update event
            val eventId = reqobj.optLong("event_id")
            // In-place path: each field is overwritten with the request value, so an absent field
            // writes its default (0 or "") instead of keeping the stored value.
            val calId = reqobj.optLong("calendar_id")
            val startTime = reqobj.optLong("start_time")
            val endTime = reqobj.optLong("end_time")
            val isAllDay = reqobj.optInt("is_all_day")
            val title = reqobj.optString("title")
            val description = reqobj.optString("description")
            val location = reqobj.optString("location")
            var timeZone = reqobj.optString("timezone")

            // Same timezone rules as insertEvent: device zone when empty, "UTC" for all-day
            // events.
            if (timeZone.isEmpty()) {
                timeZone = TimeZone.getDefault().id
            }
            if (isAllDay == 1) {
                timeZone = "UTC"
            }

            val reminders = reqobj.optJSONArray("reminders")

            // update event
            val newValues = ContentValues()
            newValues.put(CalendarContract.Events.DTSTART, startTime)
            newValues.put(CalendarContract.Events.DTEND, endTime)
            newValues.put(CalendarContract.Events.TITLE, title)
            newValues.put(CalendarContract.Events.ALL_DAY, isAllDay)
            newValues.put(CalendarContract.Events.DESCRIPTION, description)
            newValues.put(CalendarContract.Events.EVENT_LOCATION, location)
            newValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
            newValues.put(CalendarContract.Events.CALENDAR_ID, calId)

            val updateUri = ContentUris.withAppendedId(
                CalendarContract.Events.CONTENT_URI,
                eventId
            )
            
            // update on the id-appended URI changes at most that row and returns how many rows
            // changed.
            val rows = context.contentResolver.update(updateUri, newValues, null, null)
            Logger2.logDebug("update event res $rows")

            // update() returns the number of rows changed. When 0 rows matched, no id is
            // returned and no reminder is touched.
            if (rows > 0) {
                eventID = eventId.toString()

                // update reminder
                val deleteReminderUri = CalendarContract.Reminders.CONTENT_URI
                // Every reminder of the event is deleted first, so a request without "reminders",
                // or with an empty array, leaves the event with none.
                context.contentResolver.delete(
                    deleteReminderUri,
                    CalendarContract.Reminders.EVENT_ID + "=?",
                    arrayOf(eventId.toString())
                )
                // update reminders
                if (reminders != null) {
                    val len = reminders.length()
                    if (len > 0) {
                        for (i in 0 until len) {
                            val reminderValues = ContentValues()
                            // Same entry handling as insertEvent: a non-numeric entry becomes a
                            // 0-minute reminder.
                            reminderValues.put(
                                CalendarContract.Reminders.MINUTES,
                                reminders.optInt(i)
                            )
                            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
                            reminderValues.put(
                                CalendarContract.Reminders.METHOD,
                                CalendarContract.Reminders.METHOD_DEFAULT
                            )
                            context.contentResolver.insert(
                                CalendarContract.Reminders.CONTENT_URI,
                                reminderValues
                            )
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any Throwable is logged. eventID stays "" unless the in-place update already
            // succeeded, in which case the id is returned even if a reminder step failed.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "update single event error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }
        return eventID
    }

    /**
     * call when updating future event
     */
    @JvmStatic
    fun updateFutureEvent(eventInfo: String): String {
        // Splits a series at "start_time": the stored rule is cut off one day before that time
        // through UNTIL, then insertEvent creates a new event from the request, and its id, or "",
        // is returned. start_time is used as milliseconds. If the event is missing or permission
        // is absent, getOriginalEventInfo gives "", parsing it throws, and the result is "".
        val context = appContext

        val EMPTY_RESULT: String = ""

        if (null == context) {
            return EMPTY_RESULT;
        }
        if (!checkHasCalendarPermission()) {
            return EMPTY_RESULT;
        }

        var eventID: String = EMPTY_RESULT;

        try {
            val reqobj = JSONObject(eventInfo)
            val updatedEvtID = reqobj.optLong("event_id")
            val updateTime = reqobj.optLong("start_time")
            val originalEventInfo = JSONObject(getOriginalEventInfo(updatedEvtID))

            // Subtracting 86400000 ms, one day, puts the cut-off before the update time:
            // 1700000000000 gives 1699913600000, formatted as "20231113T221320Z".
            val endUpdateDate = Date(updateTime - 86400000) // select minus one day
            val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val eventUpdateValues = ContentValues()

            var changedRRuleFlag = false
            // An UNTIL already present is replaced in place; otherwise one is appended.
            // changedRRuleFlag records which case ran for the insert step below.
            if (originalEventInfo.optString("rrule").contains("UNTIL=")) {
                // end update rrule
                val oriRRuleSplit = originalEventInfo.optString("rrule").split(";").toMutableList()
                var newRRule = ""
                for ((position, value) in oriRRuleSplit.withIndex()) {
                    if (value.contains("UNTIL=")) {
                        oriRRuleSplit[position] = "UNTIL=" + dateFormat.format(endUpdateDate)
                    }
                    if (position < oriRRuleSplit.size - 1) {
                        oriRRuleSplit[position] += ";"
                    }
                    newRRule += oriRRuleSplit[position]
                }
                eventUpdateValues.put(CalendarContract.Events.RRULE, newRRule)
                changedRRuleFlag = true
            } else {
                // Without UNTIL the new limit is appended: "FREQ=DAILY" becomes
                // "FREQ=DAILY;UNTIL=20231113T221320Z".
                eventUpdateValues.put(
                    CalendarContract.Events.RRULE,
                    originalEventInfo.optString("rrule") + ";UNTIL=" + dateFormat.format(
                        endUpdateDate
                    )
                )
            }
            // DTSTART is written back with its stored value together with the new RRULE.
            eventUpdateValues.put(
                CalendarContract.Events.DTSTART,
                originalEventInfo.optLong("start_time")
            )
            val evtUri = ContentUris.withAppendedId(
                CalendarContract.Events.CONTENT_URI,
                updatedEvtID
            )
            // The rows changed are not checked, so the new event is inserted even when the series
            // row was not updated.
            context.contentResolver.update(evtUri, eventUpdateValues, null, null)
            // Only when an UNTIL was replaced is the original rule, including its old UNTIL,
            // copied into "recurring_rule" for the new event. Otherwise the original rule is used
            // only when the request carries no "recurring_rule".
            if (changedRRuleFlag) {
                // modify new rrule
                reqobj.put("recurring_rule", originalEventInfo.optString("rrule"))
                reqobj.put("start_time", updateTime)
                // In this branch the new event repeats with the original rule, its old UNTIL
                // included, whatever "recurring_rule" the request held.
                return insertEvent(reqobj.toString())
            } else {
                if (reqobj.optString("recurring_rule").isEmpty()) {
                    reqobj.put("recurring_rule", originalEventInfo.optString("rrule"))
                }
                // In this branch a rule supplied in the request wins; only an empty one is filled
                // from the stored rule.
                return insertEvent(reqobj.toString())
            }
        } catch (t: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "update event error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }
        // Reached only through the catch, so the value is "" here.
        return eventID
    }

    @JvmStatic
    fun updateAllEvent(eventInfo: String): String {
        val EMPTY_RESULT: String = ""
        return EMPTY_RESULT
    }

    @JvmStatic
    fun deleteEvents(eventInfo: String): String {
        // Deletes many events in one applyBatch call and returns a JSON array of booleans, one per
        // request item in order. An item with a non-empty "rrule" aborts the call with "[]" before
        // any delete runs.
        Logger2.logDebug("delete events req: $eventInfo")
        
        val retArr = JSONArray()

        val context = appContext ?: return retArr.toString()
        if (!checkHasCalendarPermission()) {
            return retArr.toString()
        }

        try {
            val events = JSONArray(eventInfo)
            if (events.length() == 0) {
                return retArr.toString()
            }

            val operations = ArrayList<ContentProviderOperation>()

            val size = events.length()
            if (size > 0) {
                for (i in 0 until size) {
                    val evtObj = events.getJSONObject(i)
                    val eventId = evtObj.optLong("event_id")
                    val calId = evtObj.optLong("calendar_id")
                    val lenOfRecurringRule = evtObj.optString("rrule").length
                    if (lenOfRecurringRule > 0) {
                        LoggerHolder.log(4, LogTag.DEFAULT.name, "delete events warning: contain rrule", null, "unknown_file", "unknown_method", 0)
                        return retArr.toString()
                    }

                    val builder = ContentProviderOperation.newDelete(CalendarContract.Events.CONTENT_URI)
                    // Both the id and the calendar id must match, e.g. "_id = 42 AND calendar_id =
                    // 7". Both are Longs, so the text holds only digits, and a missing calendar_id
                    // becomes 0 and limits the delete to calendar 0.
                    builder.withSelection(CalendarContract.Events._ID + " = " + eventId + " AND " + CalendarContract.Events.CALENDAR_ID + " = " + calId, null)
                    operations.add(builder.build())
                }
            }

            // for each item
            val results = context.contentResolver.applyBatch(CalendarContract.AUTHORITY, operations)
            val size2 = results.size-1
            if (size2 >= 0) {
                for (i in 0..size2) {
                    // true means the batch reported a row count, including 0 when nothing matched;
                    // only a missing count, read as -1, gives false.
                    val rows = results[i].count ?: -1
                    retArr.put(rows >= 0)
                }
            }
        } catch (t: Throwable) {
            // Results are added only after applyBatch returns, so any failure leads to "[]".
            LoggerHolder.log(3, LogTag.DEFAULT.name, "delete events error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }

        Logger2.logDebug("delete events result: $retArr")
        return retArr.toString()
    }

    @JvmStatic
    fun deleteAllEventById(eventInfo: String): Boolean {
        // Deletes the event row named by "event_id"; for a recurring event this removes the whole
        // series. Returns true only when at least one row was deleted, and false for a missing
        // Context, no permission, bad JSON or no match.
        val context = appContext
        val RESULT_FAIL: Boolean = false

        if (null == context || !checkHasCalendarPermission()) {
            return RESULT_FAIL
        }

        var retDel: Boolean = RESULT_FAIL
        try {
            val reqobj: JSONObject = JSONObject(eventInfo)
            val eventID: Long = reqobj.optLong("event_id")

            val deleteUri =
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID)

            // delete event
            val rows = context.contentResolver.delete(deleteUri, null, null)

            retDel = (rows > 0)

            Logger2.logDebug("delete rows $rows")
        } catch (t: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "delete event error: ${t.message}", null, "unknown_file", "unknown_method", 0)
        }
        return retDel
    }

    @JvmStatic
    fun deleteThisEventById(eventInfo: String): Boolean {
        // Removes one occurrence. A non-recurring event is deleted outright; a recurring one keeps
        // its row and gets the occurrence's start added to EXDATE. Parsing happens outside any
        // try, so invalid JSON, or an id getOriginalEventInfo cannot find (it returns "" and
        // JSONObject("") throws), makes this method throw; deleteEventById catches that and
        // returns false.
        val context = appContext

        val RESULT_FAIL: Boolean = false

        if (null == context || !checkHasCalendarPermission()) {
            return RESULT_FAIL
        }

        val reqobj: JSONObject = JSONObject(eventInfo)
        val eventID: Long = reqobj.optLong("event_id")
        val eventStartTime: Long = reqobj.optLong("start_time")
        val originalEventInfo = JSONObject(getOriginalEventInfo(eventID))

        // An empty stored rule selects the outright delete. Its result is returned directly unless
        // the delete throws, in which case the EXDATE update below runs instead.
        if (TextUtils.isEmpty(originalEventInfo.optString("rrule"))) {
            // non-recurring event: delete it entirely
            try {
                val deleteUri =
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID)
                val rows = context.contentResolver.delete(deleteUri, null, null)
                return (rows > 0)
            } catch (t: Throwable) {
                // falls through to the exdate update below
            }
        }

        // Here start_time is multiplied by 1000, so it is taken as seconds: 1700000000 formats as
        // "20231114T221320Z".
        val deleteDate = Date(eventStartTime * 1000)
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val eventUpdateValues = ContentValues()
        // RRULE and DTSTART are written back with their stored values alongside the new EXDATE.
        eventUpdateValues.put(
            CalendarContract.Events.RRULE,
            originalEventInfo.optString("rrule")
        )
        eventUpdateValues.put(
            CalendarContract.Events.DTSTART,
            originalEventInfo.optLong("start_time")
        )
        // Appends to any existing EXDATE, so earlier exclusions are kept.
        eventUpdateValues.put(CalendarContract.Events.EXDATE, appendExdate(context, eventID, dateFormat.format(deleteDate)))

        val evtUri = ContentUris.withAppendedId(
            CalendarContract.Events.CONTENT_URI,
            eventID
        )
        val rows = context.contentResolver.update(evtUri, eventUpdateValues, null, null)

        // True when the event row was updated.
        return (rows > 0)
    }

    @JvmStatic
    fun deleteFutureEventById(eventInfo: String): Boolean {
        // Ends a series before the occurrence at "start_time" by setting its rule's UNTIL to one
        // day earlier, keeping the earlier occurrences; nothing new is inserted. Like
        // deleteThisEventById it parses outside any try, so invalid JSON or an unknown id throws
        // to the caller. Returns true when the series row was updated.
        val context = appContext

        val RESULT_FAIL: Boolean = false

        if (null == context || !checkHasCalendarPermission()) {
            return RESULT_FAIL
        }

        val reqobj: JSONObject = JSONObject(eventInfo)
        val eventID: Long = reqobj.optLong("event_id")
        val eventStartTime: Long = reqobj.optLong("start_time")
        val originalEventInfo = JSONObject(getOriginalEventInfo(eventID))

        // check for modifying recurring rule
        val endUpdateDate = Date(eventStartTime * 1000 - 86400000) // select minus one day
        // start_time is taken as seconds here: 1700000000 becomes 1700000000000 ms, minus one day
        // 1699913600000, formatted as "20231113T221320Z". The rule rewriting below mirrors
        // updateFutureEvent step for step.
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val eventUpdateValues = ContentValues()

        // replace rrule `UNTIL` parameter, before replacing, first check if exists.
        if (originalEventInfo.optString("rrule").contains("UNTIL=")) {
            // break down recurring rule with `;`, and then replace the parameter `UNTIL`
            val oriRRuleSplit = originalEventInfo.optString("rrule").split(";").toMutableList()
            var newRRule = ""
            for ((position, value) in oriRRuleSplit.withIndex()) {
                if (value.contains("UNTIL=")) {
                    oriRRuleSplit[position] = "UNTIL=" + dateFormat.format(endUpdateDate)
                }
                if (position < oriRRuleSplit.size - 1) {
                    oriRRuleSplit[position] += ";"
                }
                newRRule += oriRRuleSplit[position]
            }
            eventUpdateValues.put(CalendarContract.Events.RRULE, newRRule)
        } else {
            // add UNTIL parameter
            eventUpdateValues.put(
                CalendarContract.Events.RRULE,
                originalEventInfo.optString("rrule") + ";UNTIL=" + dateFormat.format(
                    endUpdateDate
                )
            )
        }
        // DTSTART is written back with its stored value together with the new RRULE.
        eventUpdateValues.put(
            CalendarContract.Events.DTSTART,
            originalEventInfo.optLong("start_time")
        )
        val evtUri = ContentUris.withAppendedId(
            CalendarContract.Events.CONTENT_URI,
            eventID
        )
        val rows = context.contentResolver.update(evtUri, eventUpdateValues, null, null)

        // True when the series row was updated.
        return (rows > 0)
    }

    @JvmStatic
    fun getAllCalendars(): String {
        // Returns every calendar the provider lists as a JSON array string, each object shaped
        // like calendar_info in queryEventDetail. The permission check is written inline rather
        // than through checkHasCalendarPermission, with its own log lines. "[]" comes back for a
        // missing Context, no permission, a null cursor or an exception.
        val context = appContext

        val RESULT_NULL_ARRAY = "[]"

        if (null == context) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getAllCalendars: appContext init fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        val pm = context.packageManager
        val permission = Manifest.permission.READ_CALENDAR
        val pkgName = context.packageName
        val permissionStatus = pm.checkPermission(permission, pkgName)

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getAllCalendars: no read calendar permission.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        val projection = arrayOf(
            CalendarContract.Calendars._ID,                           // 0
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 1
            CalendarContract.Calendars.CALENDAR_COLOR,                // 2
            CalendarContract.Calendars.CALENDAR_LOCATION,             // 3
            CalendarContract.Calendars.CALENDAR_TIME_ZONE,            // 4
            CalendarContract.Calendars.OWNER_ACCOUNT,                 // 5
            CalendarContract.Calendars.ACCOUNT_NAME,                  // 6
            CalendarContract.Calendars.ACCOUNT_TYPE                   // 7
        );

        // Starts as "[]" and is replaced only when the query yields a cursor, so a null cursor
        // also returns "[]".
        var calendarstr = "[]"
        
        try {
            context.contentResolver.query(CALENDAR_URI, projection, null, null, null)
                ?.use { cur ->
                    val iterS = JSONArray()
                    while (cur.moveToNext()) {
                        val calendarId = cur.getLong(cur.getColumnIndex(CalendarContract.Calendars._ID))
                        val calendarDisplayName = cur.getString(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                        val calendarColor = cur.getInt(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_COLOR))
                        val calendarLocation = cur.getString(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_LOCATION))
                        val calendarTimezone = cur.getString(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_TIME_ZONE))
                        val calendarOwnerAccount = cur.getString(
                            cur.getColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT)
                        )
                        val calendarAccountName = cur.getString(
                            cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                        )
                        val calendarAccountType = cur.getString(
                            cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)
                        )

                        // Same hex conversion as queryEventDetail, without "#" or padding.
                        val color = Integer.toHexString(calendarColor)

                        val jobj = JSONObject()

                        jobj.put("id", calendarId)
                        jobj.put("summary", calendarDisplayName)
                        jobj.put("loc", calendarLocation)
                        jobj.put("timezone", calendarTimezone)
                        jobj.put("color", color)
                        jobj.put("bg_color", color)
                        jobj.put("fg_color", color)
                        jobj.put("cal_type", SYSTEM_CALENDAR_TYPE)
                        jobj.put("app_id", calendarOwnerAccount)
                        jobj.put("app_uid", calendarAccountName)
                        jobj.put("from_source", calendarAccountType)

                        iterS.put(jobj)
                        Logger2.logDebug("getAllCalendars: put from_source.") // debug result
                    }
                    calendarstr = iterS.toString()
                    Logger2.logDebug("getAllCalendars: ret = $calendarstr") // debug result
                }
        } catch (e: Exception) {
            // The exception itself is passed to the logger, with no message text.
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return calendarstr
    }

    @JvmStatic
    fun getEventInstance(instanceRequest: String): String {
        // Pages the occurrences of events from the Instances table in a time range, optionally
        // limited to some calendars, and returns them as a JSON array string with reminders
        // attached. start_time and end_time are milliseconds; output times are seconds. "[]" is
        // returned for a missing Context, no permission, invalid JSON, a missing start_time or a
        // null cursor.
        Logger2.logInfo("getEventInstance")
        val context = appContext

        val RESULT_NULL_ARRAY = "[]"

        if (null == context) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getEventInstance: appContext init fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        val pm = context.packageManager
        val permission = Manifest.permission.READ_CALENDAR
        val pkgName = context.packageName
        val permissionStatus = pm.checkPermission(permission, pkgName)

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getEventInstance: no read calendar permission.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        var request: JSONObject
        try {
            request = JSONObject(instanceRequest)
        } catch (e: JSONException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getEventInstance: parse request fail: " + e.message, null, "unknown_file", "unknown_method", 0)
            e.printStackTrace()
            return RESULT_NULL_ARRAY;
        }

        // parse calendar id list
        val calendarIdList = request.optJSONArray("calendar_id_list")
        // A missing "calendar_id_list" gives an empty array, which leaves the selection empty
        // below, so instances of every calendar are returned; searchEventInstance and
        // getHadEventInstance reject that case instead.
        val calendarIds = Array(if (null == calendarIdList) 0 else calendarIdList.length()) {
            if (null == calendarIdList) {
                ""
            } else {
                // optString converts numbers, so [7,9] becomes ["7","9"], ready to be bound as
                // selection arguments.
                calendarIdList.optString(it, "")
            }
        }
        Logger2.logDebug("getEventInstance: calendarIds is ${calendarIds.contentToString()}")

        // parse begin and end time
        var requestBeginTimeMillis: Long = request.optLong("start_time", -1)
        // -1 is the missing-value sentinel, so a real start_time of -1 is rejected too.
        if (requestBeginTimeMillis == -1L) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getEventInstance: requestStartTimeMillis parse fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY
        }
        var requestEndTimeMillis: Long = request.optLong("end_time", -1)
        var useTimeMillis = false
        // Only a positive end_time fixes the range; a missing, 0 or negative value lets the sort
        // direction pick a default range below.
        if (requestEndTimeMillis > 0L) {
            useTimeMillis = true
            Logger2.logDebug("getEventInstance: requestEndTimeMillis=$requestEndTimeMillis")
        }

        // parse sort method
        val desc = request.optBoolean("desc", false)
        Logger2.logDebug("getEventInstance: desc is $desc")

        // parse offset
        val offsetJson = request.optJSONObject("offset")
        // 0 when "offset" is absent.
        val offset = offsetJson?.optInt("index", 0) ?: 0
        Logger2.logDebug("getEventInstance: offset is $offset")

        // parse page size
        val pageSize = request.optInt("page_size", 100)
        Logger2.logDebug("getEventInstance: pageSize is $pageSize")

        // Rows are read by column name below, so this order only decides which columns the cursor
        // holds.
        val INSTANCE_PROJECTION = arrayOf(
            CalendarContract.Instances.CALENDAR_ID,      // 0
            CalendarContract.Instances.EVENT_ID,         // 1
            CalendarContract.Instances._ID,              // 2
            CalendarContract.Instances.BEGIN,            // 3
            CalendarContract.Instances.END,              // 4
            CalendarContract.Instances.TITLE,            // 5
            CalendarContract.Instances.DESCRIPTION,      // 6
            CalendarContract.Instances.DTSTART,          // 7
            CalendarContract.Instances.DTEND,            // 8
            CalendarContract.Instances.ALL_DAY,          // 9
            CalendarContract.Instances.EVENT_LOCATION,   // 10
            CalendarContract.Instances.EVENT_TIMEZONE,   // 11
            CalendarContract.Instances.RRULE             // 12
        )

        // Builds one "calendar_id = ?" test per id joined with OR, with the ids as arguments:
        // ["7","9"] gives "calendar_id = ? OR calendar_id = ?".
        var selection = ""
        val selectionArgs = ArrayList<String>()
        for ((i, calId) in calendarIds.withIndex()) {
            if (i != 0) {
                selection += " OR "
            }
            selection += CalendarContract.Instances.CALENDAR_ID + " = ?"
            selectionArgs.add(calId)
        }

        // The Instances URI takes the range as two path segments, begin then end, appended below
        // in that order.
        val instanceBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()

        var endMillis = requestEndTimeMillis
        // Without a positive end_time, desc looks backwards from start_time and ascending order
        // looks forwards. Calendar months start at 0 and overflow leniently, so set(1970, 1, 1) is
        // 1 February 1970 and set(2099, 12, 30) rolls over to 30 January 2100, in the device zone;
        // seconds and milliseconds keep the values of the moment getInstance was called.
        val startMillis =
            if (!useTimeMillis) { // no end time given, use a default range
                if (desc) {  // desc, set end-min time
                    // The range ends one millisecond before start_time, so only occurrences
                    // overlapping the time before it qualify, most recent first under desc.
                    endMillis = requestBeginTimeMillis - 1
                    val beginTime = Calendar.getInstance()
                    beginTime.set(1970, 1, 1, 0, 0)
                    beginTime.timeInMillis
                } else { // asc, set end-max time
                    val endTime = Calendar.getInstance()
                    endTime.set(2099, 12, 30, 23, 59)
                    endMillis = endTime.timeInMillis
                    requestBeginTimeMillis
                }
            } else {
                requestBeginTimeMillis
            }

        ContentUris.appendId(instanceBuilder, startMillis) // begin
        ContentUris.appendId(instanceBuilder, endMillis) // end

        // The sort string carries the paging too: desc, page_size 20 and offset 40 give "begin
        // DESC LIMIT 20 OFFSET 40".
        val sortOrder = "begin ${if (desc) "DESC" else "ASC"} LIMIT $pageSize OFFSET $offset"
        Logger2.logDebug("getEventInstance: sortOrder is $sortOrder")

        Logger2.logDebug("getEventInstance: selection is $selection")

        val uri = instanceBuilder.build()

        Logger2.logDebug("getEventInstance: uri=$uri")

        // event id set
        var ret = context.contentResolver.query(
            uri, INSTANCE_PROJECTION,
            if (selection.isEmpty()) null else selection,
            if (selection.isEmpty()) null else selectionArgs.toTypedArray(),
            sortOrder
        )?.use { cursor ->
            Logger2.logDebug("getEventInstance: size ${cursor.count}")
            // Distinct event ids of this page, used for the single reminder query below.
            val eventIdSet = HashSet<String>()
            val evetnMapInstanceMap = HashMap<Long, HashMap<Long, JSONObject>>()
            val instanceList = ArrayList<JSONObject>()
            val scheduleArray = JSONArray()
            while (cursor.moveToNext()) {
                val calendarId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.CALENDAR_ID))
                val eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID))
                val instanceId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances._ID))
                val beginTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.BEGIN))
                val endTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.END))
                val title = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.TITLE))
                val description = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.DESCRIPTION))
                val startTimeByDTStart = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.DTSTART))
                val endTimeByDTEnd = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.DTEND))
                val isAllDay = cursor.getInt(cursor.getColumnIndex(CalendarContract.Instances.ALL_DAY))
                val location = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.EVENT_LOCATION))
                val timezone = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.EVENT_TIMEZONE))
                val recurringRule = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.RRULE))

                val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

                val beginTimeFormat = dateFormat.format(beginTime)
                val endTimeFormat = dateFormat.format(endTime)
                val startTimeByDTStartFormat = dateFormat.format(startTimeByDTStart)
                val endTimeByDTEndFormat = dateFormat.format(endTimeByDTEnd)

                val scheduleObj = JSONObject()

                // Ids are written as strings here, while queryEventDetail writes them as numbers.
                scheduleObj.put("event_id", eventId.toString())
                scheduleObj.put("summary", title)
                scheduleObj.put("description", description)
                scheduleObj.put("location", location)
                scheduleObj.put("timezone", timezone)
                // BEGIN and END are this occurrence's own times, not the series' DTSTART and
                // DTEND, and are divided down to seconds.
                scheduleObj.put("start_time", beginTime / 1000)
                scheduleObj.put("end_time", endTime / 1000)
                scheduleObj.put("is_all_day", isAllDay)
                scheduleObj.put("event_type", 6)
                scheduleObj.put("calendar_id", calendarId.toString())
                scheduleObj.put("instance_id", instanceId.toString())
                // rrule and is_period are present only for recurring events; a one-off event has
                // neither key.
                if (!TextUtils.isEmpty(recurringRule)) {
                    scheduleObj.put("rrule", recurringRule)
                    scheduleObj.put("is_period", 1)
                }
                
                eventIdSet.add(eventId.toString())

                // map each instance to event by eventId
                if (evetnMapInstanceMap.containsKey(eventId) == false) {
                    // Grouping by event lets one reminder query fill every instance of that event.
                    // The output is built from instanceList, which keeps the cursor's begin
                    // order, so desc and paging order are kept in the returned array.
                    evetnMapInstanceMap.put(eventId, HashMap<Long, JSONObject>())
                }
                evetnMapInstanceMap.get(eventId)?.put(instanceId, scheduleObj)
                instanceList.add(scheduleObj)
            }

            // The reminder query runs only when the page has at least one instance.
            if (eventIdSet.isNotEmpty()) {
                // Ids come from Long values, so the IN list holds only digits and commas, e.g.
                // "event_id IN (41,42)".
                val eventIdSetStr = TextUtils.join(",", eventIdSet)
                val reminderSelection =
                    CalendarContract.Reminders.EVENT_ID + " IN (" + eventIdSetStr + ")"
                context.contentResolver.query(
                    CalendarContract.Reminders.CONTENT_URI,
                    arrayOf(CalendarContract.Reminders.EVENT_ID, CalendarContract.Reminders.MINUTES),
                    reminderSelection, null, null
                )?.use { reminderCur ->
                    while (reminderCur.moveToNext()) {
                        val eventID = reminderCur.getLong(0)
                        val minutes = reminderCur.getInt(1)

                        // A reminder row is copied into every instance of its event on this page,
                        // and remind_time is created on first use, so instances without reminders
                        // have no remind_time key.
                        evetnMapInstanceMap.get(eventID)?.forEach {
                            val scheduleObj = it.value
                            if (scheduleObj.has("remind_time") == false) {
                                scheduleObj.put("remind_time", JSONArray())
                            }
                            val remindTimeJA = scheduleObj.get("remind_time") as JSONArray
                            remindTimeJA.put(minutes)
                        }
                    }
                }
            }
            // foreach instance, in cursor order
            instanceList.forEach {
                scheduleArray.put(it)
            }

            val scheduleStr = scheduleArray.toString()
            Logger2.logDebug("getEventInstance: ret = $scheduleStr") // debug result

            // The use block's last expression becomes ret; a null cursor from the query skips the
            // block and ret falls back to "[]".
            scheduleStr
        } ?: RESULT_NULL_ARRAY
        return ret
    }

    @JvmStatic
    fun getHadEventInstance(overviewRequest: String): String {
        // Counts, per calendar day, how many event occurrences touch that day between start_time
        // and end_time, both milliseconds, in the listed calendars, returning e.g.
        // [{"day":"2023-11-14","num":{"6":2}}]. Both times and a non-empty calendar list are
        // required; without them, and for a missing Context, no permission, invalid JSON or a null
        // cursor, the result is "[]".
        val context = appContext

        val RESULT_NULL_ARRAY = "[]"

        if (null == context) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getHadEventInstance: appContext init fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        val pm = context.packageManager
        val permission = Manifest.permission.READ_CALENDAR
        val pkgName = context.packageName
        val permissionStatus = pm.checkPermission(permission, pkgName)

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getHadEventInstance: no read calendar permission.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        var request: JSONObject
        try {
            request = JSONObject(overviewRequest)
        } catch (e: JSONException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getHadEventInstance: parse request fail: " + e.message, null, "unknown_file", "unknown_method", 0)
            e.printStackTrace()
            return RESULT_NULL_ARRAY;
        }

        // parse calendar id list
        val calendarIdList = request.optJSONArray("calendar_id_list")
        val calendarIds = Array(if (null == calendarIdList) 0 else calendarIdList.length()) {
            if (null == calendarIdList) {
                ""
            } else {
                calendarIdList.optString(it, "")
            }
        }
        if (calendarIds.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getHadEventInstance: calendarIds is empty.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY
        }

        Logger2.logDebug("getHadEventInstance: calendarIds is ${calendarIds.contentToString()}")

        // parse begin and end time
        val startMillis: Long = request.optLong("start_time", -1)
        if (startMillis == -1L) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getHadEventInstance: startMillis parse fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY
        }

        // Used only to log the requested range in the device zone.
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        Logger2.logDebug("getHadEventInstance: startMillis is ${dateTimeFormat.format(startMillis)}")

        val endMillis: Long = request.optLong("end_time", -1)
        if (endMillis == -1L) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getHadEventInstance: endMillis parse fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY
        }

        Logger2.logDebug("getHadEventInstance: endMillis is ${dateTimeFormat.format(endMillis)}")

        val INSTANCE_PROJECTION = arrayOf(
            CalendarContract.Instances.BEGIN,    // 0
            CalendarContract.Instances.START_DAY,       // 1
            CalendarContract.Instances.END_DAY          // 2
        )

        // Indexes into the projection above; keep the two in step.
        val INSTANCE_PROJECTION_BEGIN_INDEX: Int = 0
        val INSTANCE_PROJECTION_START_DAY_INDEX: Int = 1
        val INSTANCE_PROJECTION_END_DAY_INDEX: Int = 2

        val instanceBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()

        ContentUris.appendId(instanceBuilder, startMillis) // begin
        ContentUris.appendId(instanceBuilder, endMillis) // end

        val sortOrder = "begin ASC"
        Logger2.logDebug("getHadEventInstance: sortOrder is $sortOrder")

        var selection = ""
        val selectionArgs = ArrayList<String>()
        for ((i, calId) in calendarIds.withIndex()) {
            if (i != 0) {
                selection += " OR "
            }
            selection += CalendarContract.Instances.CALENDAR_ID + " = ?"
            selectionArgs.add(calId)
        }

        Logger2.logDebug("getHadEventInstance: selection is $selection")

        val uri = instanceBuilder.build()

        var ret = context.contentResolver.query(
            uri, INSTANCE_PROJECTION,
            selection, selectionArgs.toTypedArray(),
            sortOrder
        )?.use { cursor ->
            val hadEventArray = JSONArray()
            // key: date String `yyyy-MM-dd`
            val hadEventMap = LinkedHashMap<String, Int>()
            // UTC matters: each date is built from a UTC midnight below, and formatting it in
            // another zone could show the previous or next day.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            while (cursor.moveToNext()) {
                val beginTime = cursor.getLong(INSTANCE_PROJECTION_BEGIN_INDEX)
                val startDay = cursor.getLong(INSTANCE_PROJECTION_START_DAY_INDEX)
                val endDay = cursor.getLong(INSTANCE_PROJECTION_END_DAY_INDEX)
                // START_DAY and END_DAY are Julian day numbers. An instance that spans 3 days
                // (endDay - startDay = 2) adds one to each of 3 dates counted from its start day.
                val dayCount = endDay - startDay
                for (i in 0..dayCount) {
                    // i is a Long, so this product cannot overflow. Each Julian day is turned into
                    // its UTC midnight, which the UTC formatter shows as that date.
                    val dateStr = dateFormat.format((startDay + i - Time.EPOCH_JULIAN_DAY) * 24 * 60 * 60 * 1000)
                    // Increments the day's count, starting from 0 for a first sighting, so two
                    // occurrences on one day give that day 2.
                    val countOrNull = hadEventMap.get(dateStr)
                    hadEventMap.put(dateStr, (countOrNull ?: 0) + 1)
                }
            }
            // The map is a LinkedHashMap, so days come out in first-seen order, which follows the
            // begin-ascending sort.
            for (entry in hadEventMap.entries) {
                val key = entry.key
                val value = entry.value
                val scheduleObj = JSONObject()

                scheduleObj.put("day", key)

                val numObj = JSONObject()
                // The count is keyed by the event type in string form, "6".
                numObj.put(SYSTEM_EVENT_TYPE.toString(), value)

                scheduleObj.put("num", numObj)

                hadEventArray.put(scheduleObj)
            }

            val hadEventStr = hadEventArray.toString()
            Logger2.logDebug("getHadEventInstance: ret = $hadEventStr") // debug result

            hadEventStr
        } ?: RESULT_NULL_ARRAY
        return ret
    }

    @JvmStatic
    fun deleteEventById(eventInfo: String): Boolean {
        // Dispatches on "span" like updateEvent. A missing span reads as 0 and deletes the whole
        // event or series through deleteAllEventById. The catch also covers exceptions thrown by
        // deleteThisEventById and deleteFutureEventById, which parse without a try of their own,
        // and turns them into false.
        try {
            val reqobj: JSONObject = JSONObject(eventInfo)
            val deleteSpan = reqobj.optInt("span")

            if (deleteSpan == ALL_EVENT) {
                return deleteAllEventById(eventInfo)
            }
            if (deleteSpan == THIS_EVENT) {
                return deleteThisEventById(eventInfo)
            }
            if (deleteSpan == FUTURE_EVENT) {
                return deleteFutureEventById(eventInfo)
            }
        } catch (ex: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "delete event by id error: ${ex.message}", null, "unknown_file", "unknown_method", 0)
        }
        return false
    }

    @JvmStatic
    fun searchEventInstance(searchRequest: String): String {
        // Finds occurrences whose title contains any of "key_words" in the listed calendars, over
        // a fixed range rather than request times, and returns one page of them as a JSON array
        // string. Output objects match getEventInstance but have no rrule, is_period or
        // remind_time. A missing Context or permission, invalid JSON, an empty calendar list, no
        // keywords or a null cursor give "[]".
        val context = appContext

        val RESULT_NULL_ARRAY = "[]"

        if (null == context) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "searchEventInstance: appContext init fail.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        val pm = context.packageManager
        val permission = Manifest.permission.READ_CALENDAR
        val pkgName = context.packageName
        val permissionStatus = pm.checkPermission(permission, pkgName)

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "searchEventInstance: no read calendar permission.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY;
        }

        var request: JSONObject
        try {
            request = JSONObject(searchRequest)
        } catch (e: JSONException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "searchEventInstance: parse request fail: " + e.message, null, "unknown_file", "unknown_method", 0)
            e.printStackTrace()
            return RESULT_NULL_ARRAY;
        }

        // parse calendar id list
        val calendarIdList = request.optJSONArray("calendar_id_list")
        val calendarIds = Array(if (null == calendarIdList) 0 else calendarIdList.length()) {
            if (null == calendarIdList) {
                ""
            } else {
                calendarIdList.optString(it, "")
            }
        }
        if (calendarIds.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "searchEventInstance: calendarIds is empty.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY
        }

        Logger2.logDebug("searchEventInstance: calendarIds is ${calendarIds.contentToString()}")

        val keywordJA = request.optJSONArray("key_words")
        val keywords = Array(if (null == keywordJA) 0 else keywordJA.length()) {
            if (null == keywordJA) {
                ""
            } else {
                // getString turns numbers into strings, so [2024] searches for "2024".
                keywordJA.getString(it)
            }
        }
        if (keywords.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "searchEventInstance: keywords is empty.", null, "unknown_file", "unknown_method", 0)
            return RESULT_NULL_ARRAY
        }

        Logger2.logDebug("searchEventInstance: keywords is ${keywords.contentToString()}")

        // parse begin and end time
        // default begin and end time
        val beginTime = Calendar.getInstance()
        // Request times are not read; the range is fixed from 1 February 1970 to 30 January 2100
        // in the device zone, because Calendar months start at 0 and month 12 rolls into the next
        // year.
        beginTime.set(1970, 1, 1, 0, 0)
        var requestBeginTimeMillis: Long = beginTime.timeInMillis
        val endTime = Calendar.getInstance()
        endTime.set(2099, 12, 30, 23, 59)
        var requestEndTimeMillis: Long = endTime.timeInMillis

        // parse sort method
        val desc = request.optBoolean("desc", false)
        Logger2.logDebug("searchEventInstance: desc is $desc")

        // parse offset
        val offsetJson = request.optJSONObject("offset")
        val offset = offsetJson?.optInt("index", 0) ?: 0
        Logger2.logDebug("searchEventInstance: offset is $offset")

        // parse page size
        val pageSize = request.optInt("page_size", 100)
        Logger2.logDebug("searchEventInstance: pageSize is $pageSize")

        val INSTANCE_PROJECTION = arrayOf(
            CalendarContract.Instances.CALENDAR_ID,      // 0
            CalendarContract.Instances.EVENT_ID,         // 1
            CalendarContract.Instances._ID,              // 2
            CalendarContract.Instances.BEGIN,            // 3
            CalendarContract.Instances.END,              // 4
            CalendarContract.Instances.TITLE,            // 5
            CalendarContract.Instances.DESCRIPTION,      // 6
            CalendarContract.Instances.DTSTART,          // 7
            CalendarContract.Instances.DTEND,            // 8
            CalendarContract.Instances.ALL_DAY,          // 9
            CalendarContract.Instances.EVENT_LOCATION,   // 10
            CalendarContract.Instances.EVENT_TIMEZONE    // 11
        )

        // Indexes into the projection above; reordering one without the other reads the wrong
        // columns.
        val INSTANCE_PROJECTION_CALENDAR_ID_INDEX: Int = 0
        val INSTANCE_PROJECTION_EVENT_ID_INDEX: Int = 1
        val INSTANCE_PROJECTION_INSTANCE_ID_INDEX: Int = 2
        val INSTANCE_PROJECTION_BEGIN_INDEX: Int = 3
        val INSTANCE_PROJECTION_END_INDEX: Int = 4
        val INSTANCE_PROJECTION_TITLE: Int = 5
        val INSTANCE_PROJECTION_DESC: Int = 6
        val INSTANCE_PROJECTION_DTSTART_INDEX: Int = 7
        val INSTANCE_PROJECTION_DTEND_INDEX: Int = 8
        val INSTANCE_PROJECTION_ALL_DAY: Int = 9
        val INSTANCE_PROJECTION_LOC: Int = 10
        val INSTANCE_PROJECTION_TIMEZONE: Int = 11

        val instanceBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()

        val startMillis = requestBeginTimeMillis
        val endMillis = requestEndTimeMillis

        ContentUris.appendId(instanceBuilder, startMillis) // begin
        ContentUris.appendId(instanceBuilder, endMillis) // end

        var selection = ""
        // keywords are passed as selection arguments
        val selectionArgs = ArrayList<String>()
        // Calendar tests are grouped in parentheses and ANDed with the keyword tests: ids ["7"]
        // and words ["plan","sync"] give "(calendar_id = ?) AND (title like ? OR title like ?)"
        // with arguments ["7","%plan%","%sync%"].
        selection += "("
        for ((i, calId) in calendarIds.withIndex()) {
            if (i != 0) {
                selection += " OR "
            }
            selection += CalendarContract.Instances.CALENDAR_ID + " = ?"
            selectionArgs.add(calId)
        }
        selection += ") AND ("
        for ((i, word) in keywords.withIndex()) {
            if (i != 0) {
                selection += " OR "
            }
            selection += "${CalendarContract.Instances.TITLE} like ?"
            // Each keyword is wrapped in % for a substring match; a % or _ inside a keyword still
            // acts as a LIKE wildcard, and SQLite's LIKE ignores case for ASCII letters.
            selectionArgs.add("%$word%")
        }
        selection += ")"

        Logger2.logDebug("searchEventInstance: selection = $selection")

        // When "offset" is absent, offset is 0.
        val sortOrder = "begin ${if (desc) "DESC" else "ASC"} LIMIT $pageSize OFFSET $offset"
        Logger2.logDebug("searchEventInstance: sortOrder is $sortOrder")

        val uri = instanceBuilder.build()
        var ret = context.contentResolver.query(
            uri, INSTANCE_PROJECTION,
            selection, selectionArgs.toTypedArray(),
            sortOrder
        )?.use { cursor ->
            val searchInstanceArray = JSONArray()
            Logger2.logDebug("searchEventInstance: size ${cursor.count}")
            while (cursor.moveToNext()) {
                val calId = cursor.getLong(INSTANCE_PROJECTION_CALENDAR_ID_INDEX)
                val eventId = cursor.getLong(INSTANCE_PROJECTION_EVENT_ID_INDEX)
                val instanceId = cursor.getLong(INSTANCE_PROJECTION_INSTANCE_ID_INDEX)
                val beginTime = cursor.getLong(INSTANCE_PROJECTION_BEGIN_INDEX)
                val endTime = cursor.getLong(INSTANCE_PROJECTION_END_INDEX)
                val title = cursor.getString(INSTANCE_PROJECTION_TITLE)
                val description = cursor.getString(INSTANCE_PROJECTION_DESC)
                val startTimeByDTStart = cursor.getLong(INSTANCE_PROJECTION_DTSTART_INDEX)
                val endTimeByDTEnd = cursor.getLong(INSTANCE_PROJECTION_DTEND_INDEX)
                val isAllDay = cursor.getInt(INSTANCE_PROJECTION_ALL_DAY)
                val location = cursor.getString(INSTANCE_PROJECTION_LOC)
                val timezone = cursor.getString(INSTANCE_PROJECTION_TIMEZONE)

                val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

                val beginTimeFormat = dateFormat.format(beginTime)
                val endTimeFormat = dateFormat.format(endTime)
                val startTimeByDTStartFormat = dateFormat.format(startTimeByDTStart)
                val endTimeByDTEndFormat = dateFormat.format(endTimeByDTEnd)

                val scheduleObj = JSONObject()

                scheduleObj.put("event_id", eventId.toString())
                scheduleObj.put("summary", title)
                scheduleObj.put("description", description)
                scheduleObj.put("location", location)
                scheduleObj.put("timezone", timezone)
                scheduleObj.put("start_time", beginTime / 1000)
                scheduleObj.put("end_time", endTime / 1000)
                scheduleObj.put("is_all_day", isAllDay)
                // The same literal event type that getEventInstance writes.
                scheduleObj.put("event_type", 6)
                scheduleObj.put("calendar_id", calId.toString())
                scheduleObj.put("instance_id", instanceId.toString())

                searchInstanceArray.put(scheduleObj)
            }

            val searchInstanceStr = searchInstanceArray.toString()
            Logger2.logDebug("searchEventInstance: ret = $searchInstanceStr") // debug result
            // Becomes ret; a null cursor leaves "[]" instead.
            searchInstanceStr
        } ?: RESULT_NULL_ARRAY
        return ret
    }

    /**
     * Returns the event's existing EXDATE list with the given date appended, or the date alone.
     */
    private fun appendExdate(context: Context, eventId: Long, exdate: String): String {
        // Joins with a comma: an existing "20231101T090000Z" plus "20231114T221320Z" gives
        // "20231101T090000Z,20231114T221320Z". A null cursor, a missing row or an empty EXDATE
        // returns the new date alone, and a date already listed is appended again.
        context.contentResolver.query(
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
            arrayOf(CalendarContract.Events.EXDATE), null, null, null
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                val existing = cursor.getString(0)
                if (!existing.isNullOrEmpty()) {
                    return "$existing,$exdate"
                }
            }
        }
        return exdate
    }

    /**
     * Returns the stored DTSTART in milliseconds and the RRULE of one event as JSON, e.g.
     * {"rrule":"FREQ=DAILY","start_time":1700000000000}, with rrule omitted when empty so callers
     * reading it through optString get "". Returns "" when the Context or permission is missing,
     * the cursor is null, or the id does not match exactly one row; every caller passes the result
     * to JSONObject, which throws on "".
     */
    private fun getOriginalEventInfo(eventId: Long): String {
        val context = appContext
        if (null == context || !checkHasCalendarPermission()) {
            return ""
        }

        val rrule_dtstart_projection = arrayOf(
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.RRULE
        )

        val evtUri = ContentUris.withAppendedId(
            CalendarContract.Events.CONTENT_URI,
            eventId
        )

        val query = context.contentResolver.query(
            evtUri, rrule_dtstart_projection,
            null, null, null
        )
        return query?.use { cursor ->
            if (cursor.count == 1 && cursor.moveToNext()) {
                // Indexes follow the projection: DTSTART first, RRULE second.
                val rrule_dtstart_projection_RRULE_INDEX: Int = 1
                val rrule_dtstart_projection_DTSTART_INDEX: Int = 0
                val recurringRule = cursor.getString(rrule_dtstart_projection_RRULE_INDEX)
                val startTimeByDTStart =
                    cursor.getLong(rrule_dtstart_projection_DTSTART_INDEX)
                val responseJson = JSONObject()
                // if not empty, insert to doc
                if (TextUtils.isEmpty(recurringRule) == false) {
                    responseJson.put("rrule", recurringRule.toString())
                }
                responseJson.put("start_time", startTimeByDTStart)
                responseJson.toString()
            } else {
                null
            }
        } ?: ""
    }
}
