/*
 * Decides whether the activity now on top belongs to a fixed set of screens, matching by fully
 * qualified class name. The set is built once, when the object is first initialized. Module
 * classes are resolved by name at that point, so a class that cannot be loaded adds no usable
 * entry. isAllowedActivity then compares the top activity's class name against the set and logs
 * the result.
 */
package com.tencent.wemeet.sdk.util

import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object ActivityWhitelist {
    /**
     * Classes that fail to load stay in the list as empty strings rather than being removed.
     */
    private val allowedActivityClassNames: ArrayList<String> = arrayListOf(
        HomeActivity::class.java.name,
        loadClassName("com.tencent.wemeet.module.historicalmeetings.activity.HistoryMeetingActivity"),
        loadClassName("com.tencent.wemeet.module.account.activity.ShortProfileActivity"),
        loadClassName("com.tencent.wemeet.module.joinmeeting.activity.JoinActivity"),
        loadClassName("com.tencent.wemeet.module.settings.activity.SettingActivity"),
        loadClassName("com.tencent.wemeet.module.settings.activity.PersonalMeetingSettingActivity"),
        loadClassName("com.tencent.wemeet.module.schedulemeeting.activity.ScheduleActivity"),
        loadClassName("com.tencent.wemeet.module.schedulemeeting.activity.ScheduleMeetingTypeSelectActivity"),
        loadClassName("com.tencent.wemeet.module.quickMeeting.activity.QuickMeetingSettingActivity"),
    )

    private fun loadClassName(name: String): String {
        return try {
            // Class.forName loads and initializes the class, and only its name comes back, so this
            // step just confirms that the class exists.
            Class.forName(name).name
        } catch (ex: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "get class fail, name=$name, error=$ex", null, "unknown_file", "unknown_method", 0)
            return ""
        }
    }

    fun isAllowedActivity(): Boolean {
        val curActivity = ActivityController.getTopActivity()
        // If there is no top activity, nothing is allowed.
        return if (curActivity == null) {
            false
        } else {
            val allowed = allowedActivityClassNames.contains(curActivity.javaClass.name)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "allow=$allowed, name=${curActivity.javaClass.name}", null, "unknown_file", "unknown_method", 0)
            allowed
        }
    }
}
