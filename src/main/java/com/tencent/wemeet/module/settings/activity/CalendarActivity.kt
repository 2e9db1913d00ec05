/*
 * Shows the calendar sync settings screen and keeps three things in step: the sync flag in
 * CalendarManager, the on-screen switch, and the state reported to binding.calendarView. The view
 * is inflated in logTraceStart and wired in onLayoutCreated. After that, outside callers fill in
 * the texts, headers and the two account lists through the public show/set methods. The
 * readable-accounts list loads on an IO thread inside readListScope. In onDestroy the scope is
 * cancelled, and the accounts held by the toggle adapter are saved back to CalendarManager.
 */
package com.tencent.wemeet.module.settings.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.CalendarBinding
import com.tencent.wemeet.module.settings.view.SingleChoiceCalendarAccountAdapter
import com.tencent.wemeet.module.settings.view.ToggleCalendarAccountAdapter
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarAccount
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarManager
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.CheckedChangeGuard
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarActivity(
    private val layoutId: Int = R.layout.wm_settings_activity_calendar
) : BaseActivity() {

    /**
     * lateinit, so any method here that touches binding throws if it runs before logTraceStart
     * assigns it.
     */
    private lateinit var binding: CalendarBinding
    /**
     * Stays null until showReadCalendarList's coroutine finishes. Each later call replaces it with
     * a new adapter, and only the latest one's items are saved in onDestroy.
     */
    private var calendarListView: ToggleCalendarAccountAdapter? = null
    private var titleBarVisible = true
    private val readListScope = MainScope()

    override val layoutResId: Int get() = layoutId

    override fun isTraceEnabled(): Boolean = titleBarVisible

    override fun logTraceStart() {
        super.logTraceStart()
        // The view hierarchy is created here rather than in onLayoutCreated, so binding must
        // already exist when onLayoutCreated and logCreateSetup use it.
        binding = CalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        if (!isAppCommonLoaded()) return
        initCalendarLayout()
    }

    override fun onPause() {
        super.onPause()
        if (!isAppCommonLoaded()) return
    }

    override fun onStop() {
        super.onStop()
        if (!isAppCommonLoaded()) return
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled before the isAppCommonLoaded check, so a pending list load is stopped even
        // when the save below is skipped.
        readListScope.cancel()
        if (!isAppCommonLoaded()) return
        // If the list never finished loading, calendarListView is null and nothing is saved.
        calendarListView?.items?.let { accounts ->
            CalendarManager.saveAccounts(accounts)
        }
    }

    fun setTitle(txt: String) {
        binding.headerView.setMiddleText(txt)
    }

    fun setSummaryTexts(title: String, text: String) {
        binding.meetingToCalendarTxt.text = title
        binding.meetingToCalendarTxtContent.text = text
    }

    fun setCalendarSyncChecked(checked: Boolean) {
        val manager = CalendarManager
        // The requested state is ANDed with the permission. For example, checked=true with no
        // calendar permission stores false, leaves the switch off and sends false to the calendar
        // view.
        val hasCalendarPermission = manager.checkHasCalendarPermission()
        manager.setCalendarSwitch(checked && hasCalendarPermission)
        binding.meetingToCalendarSwitch.isChecked = checked && hasCalendarPermission
        binding.calendarView.sendReadCalendarSwitch(checked && hasCalendarPermission)
    }

    fun showReadCalendarList() {
        // Without calendar permission nothing is loaded and the list keeps any adapter it already
        // has.
        if (CalendarManager.checkHasCalendarPermission()) {
            // This scope is cancelled in onDestroy, so the coroutine does not run after the
            // activity is destroyed.
            val scope = readListScope
            scope.launch {
                val list = withContext(Dispatchers.IO) {
                    val calendarList = FirstLaunchTracker.getCalendarAccounts()
                    Collections.sort(calendarList, CalendarRankComparator)
                    // Sorting happens before saved selections are applied, so the list is already
                    // ordered as CalendarRankComparator sets out. The block's result is this
                    // call's return value.
                    CalendarManager.applySavedSelection(calendarList)
                }
                // MainScope runs this part on the main thread, which is why the adapter and
                // RecyclerView can be touched directly after withContext returns.
                calendarListView = ToggleCalendarAccountAdapter(list, this@CalendarActivity) {
                    Logger2.logInfo("click item $it")
                    // Toggling a readable account asks the calendar view to rebuild the auto-sync
                    // list.
                    binding.calendarView.requestAutoSyncList()
                }
                val layoutManager = LinearLayoutManager(this@CalendarActivity)
                binding.meetingToCalendarRecycleView.overScrollMode = View.OVER_SCROLL_NEVER
                binding.meetingToCalendarRecycleView.layoutManager = layoutManager
                binding.meetingToCalendarRecycleView.adapter = calendarListView
            }
        }
    }

    /**
     * show only controls visibility. Both texts are set even when the views are hidden.
     */
    fun showReadCalendarHint(show: Boolean, header: String, footer: String) {
        binding.meetingToCalendarLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.meetingToCalendarTxtTips.visibility = if (show) View.VISIBLE else View.GONE
        binding.meetingToCalendarTxtTipsDesc.visibility = if (show) View.VISIBLE else View.GONE
        binding.meetingToCalendarTxtTips.text = header
        binding.meetingToCalendarTxtTipsDesc.text = footer
    }

    fun showSyncListHeader(show: Boolean, title: String, desc: String) {
        binding.autoSyncToCalendarLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.autoSyncToCalendarTxtTips.visibility = if (show) View.VISIBLE else View.GONE
        binding.autoSyncToCalendarTxtTipsDesc.visibility = if (show) View.VISIBLE else View.GONE
        binding.autoSyncToCalendarTxtTips.text = title
        binding.autoSyncToCalendarTxtTipsDesc.text = desc
    }

    /**
     * 设置标题栏操作
     */
    override fun logCreateSetup() {
        super.logCreateSetup()
        binding.headerView.setDefaultAction(this)
    }

    private fun initCalendarLayout() {
        binding.meetingToCalendarTxtSwitch.setText(R.string.wm_meeting_sync_calendar_local_calendar)
        // The switch listener is installed through CheckedChangeGuard rather than set straight on
        // the view.
        CheckedChangeGuard.setCheckedChangeListener(binding.meetingToCalendarSwitch, ::onSyncSwitchChanged)
        binding.autoSyncUpdateTipsBtn.setOnClickListener(::onRefreshClick)
    }

    private fun onSyncSwitchChanged(button: CompoundButton, on: Boolean) {
        // Turning on with permission applies at once. Turning on without it asks first and applies
        // the callback's Boolean. Turning off never needs permission.
        if (on) {
            if (CalendarManager.checkHasCalendarPermission()) {
                applyCalendarSync(true)
            } else {
                requestCalendarPermission { applyCalendarSync(it) }
            }
        } else {
            applyCalendarSync(false)
        }
    }

    /**
     * Same three updates as setCalendarSyncChecked, but without the permission check, so callers
     * must have settled the permission first.
     */
    private fun applyCalendarSync(on: Boolean) {
        CalendarManager.setCalendarSwitch(on)
        binding.meetingToCalendarSwitch.isChecked = on
        binding.calendarView.sendReadCalendarSwitch(on)
    }

    private fun onRefreshClick(view: View) {
        // The clicked view is ignored; any click simply requests a fresh calendar list.
        binding.calendarView.requestCalendarList()
    }

    private fun requestCalendarPermission(callback: (Boolean) -> Unit) {
        // The app name is formatted into the rationale string shown with the permission request.
        val appName = AppNameHelper.getAppName(this@CalendarActivity)
        requestPermissionWithRationale(
            Manifest.permission_group.CALENDAR,
            getString(R.string.wm_qrcode_use_calendar_permission_setting_rationale, appName),
            getString(R.string.wm_qrcode_use_calendar_permission_setting),
            // The base wrapper reports a grant through onPermissionDenied and a denial through
            // onPermissionResult.
            object : PermissionCallback {
                override fun onPermissionDenied(permission: String) = callback(true)
                override fun onPermissionResult(permission: String, isGrantedNow: Boolean) = callback(false)
            }
        )
    }

    fun showPermissionTip(show: Boolean, text1: String, text2: String) {
        // Only the container's visibility follows show; the title and button text are always
        // overwritten.
        binding.autoSyncUpdateTipsLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.autoSyncUpdateTipsTitle.text = text1
        binding.autoSyncUpdateTipsBtn.text = text2
    }

    fun showSyncToCalendarList(calendarList: ArrayList<CalendarAccount>) {
        binding.autoSyncToCalendarTxtSwitch.setText(R.string.wm_meeting_sync_calendar_local_calendar)
        val layoutManager = LinearLayoutManager(this@CalendarActivity)
        // Sorts the caller's ArrayList in place, so the caller sees the new order too.
        Collections.sort(calendarList, CalendarRankComparator)
        binding.autoSyncToCalendarRecycleView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.autoSyncToCalendarRecycleView.layoutManager = layoutManager
        binding.autoSyncToCalendarRecycleView.adapter = SingleChoiceCalendarAccountAdapter(calendarList, this@CalendarActivity) {
            Logger2.logInfo("click item $it")
            // The chosen account's displayName is what the calendar view receives as its calendar
            // id.
            binding.calendarView.sendCalendarId(it.displayName)
        }
        // Unlike showSyncListHeader, the header views are always made visible here.
        binding.autoSyncToCalendarLayout.visibility = View.VISIBLE
        binding.autoSyncToCalendarTxtTips.visibility = View.VISIBLE
        binding.autoSyncToCalendarTxtTipsDesc.visibility = View.VISIBLE
    }

    // Orders accounts by type: exchange, google, others, local last.
    object CalendarRankComparator : Comparator<CalendarAccount> {
        /**
         * Matching is by case-sensitive substring, checked in the order exchange, google, local,
         * with rank 3 when none match. A type containing both "google" and "local" therefore ranks
         * 2.
         */
        override fun compare(first: CalendarAccount, second: CalendarAccount): Int {
            var firstRank = 3
            var secondRank = 3
            val type0 = first.accountType
            val type1 = second.accountType
            if (type0.contains("exchange")) {
                firstRank = 1
            } else if (type0.contains("google")) {
                firstRank = 2
            } else if (type0.contains("local")) {
                firstRank = 4
            }
            if (type1.contains("exchange")) {
                secondRank = 1
            } else if (type1.contains("google")) {
                secondRank = 2
            } else if (type1.contains("local")) {
                secondRank = 4
            }
            // Ranks fall between 1 and 4, so the difference cannot overflow. For example,
            // "com.google" against "local" gives 2 - 4 = -2, placing google first. Equal ranks
            // give 0, and Collections.sort is stable, so those accounts keep their input order.
            return firstRank - secondRank
        }
    }
}
