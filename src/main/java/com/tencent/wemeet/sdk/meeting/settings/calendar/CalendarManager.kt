/*
 * Keeps per-user calendar account selections in default shared preferences and reports calendar
 * permission state, with those selections, to a runtime service. Selections are stored as one JSON
 * object per user, keyed by user id plus a suffix, mapping account name followed by account id to
 * a selected flag. refreshState checks READ_CALENDAR, sends a report marked as actively triggered,
 * then starts or stops a content observer whose callback sends the same report marked as not
 * actively triggered. Until initService has run, reports are built but never sent.
 */
package com.tencent.wemeet.sdk.meeting.settings.calendar

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.tencent.wemeet.module.getRuntime
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.json.JSONException
import org.json.JSONObject

object CalendarManager {
    private val preferences =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
    private val accountsKeySuffix = "calendar_accounts"
    private val switchKeySuffix = "calendar_switch"
    private var calendarService: Service? = null
    private var userId: String? = ""
    private var observer: CalendarObserver? = null

    /**
     * Repeat calls keep the first service obtained.
     */
    fun initService() {
        if (calendarService != null) return
        calendarService =
            ModuleRuntime.getRuntime().getService(14)
    }

    fun refreshState() {
        val hasPermission = checkHasCalendarPermission()
        reportState(hasPermission, isActiveTrigger = true)
        updateObserver(hasPermission)
    }

    fun checkHasCalendarPermission(): Boolean {
        val app = AppContextHolder
        return app.getAppContext().packageManager.checkPermission(
            Manifest.permission.READ_CALENDAR,
            app.getAppContext().packageName
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun setCalendarSwitch(switchOn: Boolean) {
        // Keyed per user, e.g. user id u1 gives u1calendar_switch.
        val key = getUserId() + switchKeySuffix
        preferences.edit().putBoolean(key, switchOn).apply()
    }

    /**
     * Rewrites the user's whole entry, so accounts absent from the list lose their saved flag;
     * e.g. account Personal with id 3, unselected, is stored as {"Personal3":false}.
     */
    fun saveAccounts(accounts: ArrayList<CalendarAccount>) {
        val jsonObject = JSONObject()
        try {
            accounts.forEach {
                jsonObject.put(it.accountName + it.accountId, it.isSelected)
            }
        } catch (e: JSONException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        val key = getUserId() + accountsKeySuffix
        preferences.edit().putString(key, jsonObject.toString()).apply()
    }

    /**
     * Updates the given accounts in place and returns the same list; accounts with no saved entry
     * default to selected.
     */
    fun applySavedSelection(accounts: ArrayList<CalendarAccount>): ArrayList<CalendarAccount> {
        val key = getUserId() + accountsKeySuffix
        val savedAccounts = preferences.getString(key, "")
        try {
            val jsonObject =
                if (!TextUtils.isEmpty(savedAccounts)) JSONObject(savedAccounts!!) else JSONObject()
            accounts.forEach {
                if (jsonObject.has(it.accountName + it.accountId)) {
                    it.isSelected = jsonObject.getBoolean(it.accountName + it.accountId)
                } else {
                    it.isSelected = true
                }
            }
        } catch (e: JSONException) {
            // If a stored value is not a boolean, accounts handled before it keep their new flags
            // and the rest keep their old ones; unparsable JSON leaves all unchanged.
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return accounts
    }

    private fun updateObserver(hasPermission: Boolean) {
        // Created once and reused, so repeated refreshes never register a second callback.
        if (observer == null) {
            observer = CalendarObserver {
                // Permission is rechecked on each change since it may differ from when observing
                // started.
                val hasPermission = checkHasCalendarPermission()
                reportState(hasPermission, isActiveTrigger = false)
            }
        }
        // Losing permission stops observing only on the next refreshState call.
        if (hasPermission) {
            observer?.startObserver()
        } else {
            observer?.stopObserver()
        }
    }

    /**
     * Turns each saved entry into its own single-entry map, e.g. {"Personal3":false,"Work5":true}
     * gives a list of two maps; a missing or empty entry gives an empty list.
     */
    private fun loadAccountsVariant(): Variant.List {
        val checkedCalendars = Variant.newList()
        val key = getUserId() + accountsKeySuffix
        val savedAccounts = preferences.getString(key, "")
        try {
            val jsonObject =
                if (!TextUtils.isEmpty(savedAccounts)) JSONObject(savedAccounts!!) else JSONObject()
            val callIter = jsonObject.keys()
            while (callIter.hasNext()) {
                val item = callIter.next()
                val variantItem = Variant.newMap()
                variantItem.set(item, jsonObject.getBoolean(item))
                checkedCalendars.add(variantItem)
            }
        } catch (e: JSONException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return checkedCalendars
    }

    /**
     * Reads the user id from app settings every time, so keys follow the currently stored user.
     */
    private fun getUserId(): String {
        val userIdStore = getAppSettings(AppContextHolder.getAppContext())
        userId = userIdStore.getString("user_id", "")
        if (userId == null) userId = ""
        return userId!!
    }

    private fun reportState(hasPermission: Boolean, isActiveTrigger: Boolean) {
        val params = Variant.newMap()
        params.set("permission_granted", hasPermission)
        params.set("is_active_trigger", isActiveTrigger)
        params.set("checked_calendars", loadAccountsVariant().variant)
        if (calendarService == null) return
        calendarService!!.call(2, params.variant, null)
    }

    /**
     * The callback gets true on grant, false on denial, and is not called if the request is
     * cancelled.
     */
    fun requestCalendarPermission(
        activity: BaseActivity,
        title: String,
        message: String,
        callback: (Boolean) -> Unit,
    ) =
        activity.requestPermissions3(
            Manifest.permission_group.CALENDAR,
            title,
            message,
            "",
            "",
            "",
            false,
            PermissionCallback(callback)
        )
}
