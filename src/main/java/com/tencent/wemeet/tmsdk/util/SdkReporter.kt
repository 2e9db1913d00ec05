/*
 * Builds statistics events for SDK init, login, joining and leaving meetings, state resets and
 * pre-meeting views, and sends each one through Statistics.statSticky. Durations come from start
 * timestamps that setTimestamp stores in TmsKeyValue, so a start must be recorded before the
 * matching report runs. A missing key reads as 0, which makes the computed cost equal the current
 * epoch milliseconds. All values are sent as strings.
 */
package com.tencent.wemeet.tmsdk.util

import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.tmsdk.TmsKeyValue

object SdkReporter {
    fun reportSdkInit(result: Boolean) {
        // init time = the time of wemeet process starting + process init time + sdk init time

        // start forground process cost time
        val startWemeetProcessStart = getTimestamp("start_wemeet_process_start")
        val startWemeetProcessEnd = getTimestamp("start_wemeet_process_end")
        // Both ends are read from storage, so this cost is only meaningful if both keys were set;
        // if neither was set, it is 0.
        val startWemeetProcessCost = startWemeetProcessEnd - startWemeetProcessStart

        // process init cost time
        val wemeetProcessInitStart = getTimestamp("wemeet_process_init_start")
        val wemeetProcessInitEnd = getTimestamp("wemeet_process_init_end")
        val wemeetProcessInitCost = wemeetProcessInitEnd - wemeetProcessInitStart

        // the time from the sdk initialize call to now
        val sdkInitStart = getTimestamp("sdk_init_start")
        // Unlike the process costs, this one runs up to the moment of reporting, e.g. a start of
        // 1000 and a now of 1500 give 500.
        val sdkInitCost = System.currentTimeMillis() - sdkInitStart

        // ipc reconnect times
        val ipcReconnectCount = getInt("ipc_reconnect_count")

        // The total adds the three costs, e.g. 300 + 200 + 500 gives 1000; ipc_reconnect_count is
        // 0 when it was never set.
        val statMap = mapOf(
            "start_wemeet_process_cost" to startWemeetProcessCost.toString(),
            "wemeet_process_init_cost" to wemeetProcessInitCost.toString(),
            "sdk_init_cost" to sdkInitCost.toString(),
            "sdk_init_total_cost" to (startWemeetProcessCost + wemeetProcessInitCost + sdkInitCost).toString(),
            "ipc_reconnect_count" to ipcReconnectCount.toString(),
            "sdk_access_type" to "native",
            "sdk_init_result" to if (result) {
                // Result codes invert the boolean: success reports 0 and failure reports 1.
                0
            } else {
                1
            }.toString(),
        )
        Statistics.statSticky("tm_sdk_init", statMap)
    }

    fun reportLogin(result: Boolean, fromQuickLogin: Boolean) {
        val loginStart = getTimestamp("login_start")
        val loginCost = (System.currentTimeMillis() - loginStart)
        val statMap = mapOf(
            "tm_sdk_login_time" to loginCost.toString(),
            "is_from_quick_login" to if (fromQuickLogin) {
                // Quick-login is encoded the other way round from the result: true gives 1.
                1
            } else {
                0
            }.toString(),
            "tm_sdk_login_result" to if (result) {
                0
            } else {
                1
            }.toString()
        )
        Statistics.statSticky("tm_sdk_login", statMap)
    }

    fun reportJoinMeeting(result: Boolean) {
        val joinMeetingBegin = getTimestamp("join_meeting_begin")
        val joinMeetingTime = (System.currentTimeMillis() - joinMeetingBegin)
        val statMap = mapOf(
            "tm_sdk_join_meeting_time" to joinMeetingTime.toString(),
            "tm_sdk_join_result" to if (result) {
                0
            } else {
                1
            }.toString()
        )
        Statistics.statSticky("tm_sdk_join_meeting", statMap)
    }

    fun reportLeaveMeeting(result: Boolean) {
        val leaveMeetingBegin = getTimestamp("leave_meeting_begin")
        val leaveMeetingCost = (System.currentTimeMillis() - leaveMeetingBegin)
        val statMap = mapOf(
            "tm_sdk_leave_meeting_time" to leaveMeetingCost.toString(),
            "tm_sdk_leave_result" to if (result) {
                0
            } else {
                1
            }.toString()
        )
        Statistics.statSticky("tm_sdk_leave_meeting", statMap)
    }

    fun reportStateReset(code: String) {
        val statMap = mapOf(
            "tm_sdk_code" to code,
            "sdk_access_type" to "native"
        )
        Statistics.statSticky("tm_sdk_reset_state", statMap)
    }

    fun reportPremeetingView(type: Int, code: Int) {
        val statMap = mapOf(
            "tm_sdk_code" to code.toString(),
            "action_type" to type.toString()
        )
        Statistics.statSticky("tm_sdk_premeeting_view", statMap)
    }

    /**
     * Absent keys yield 0L, the value the report methods then subtract from the current time.
     */
    fun getTimestamp(key: String): Long {
        return TmsKeyValue.getLong(key, 0L)
    }

    /**
     * Defaults to the current time, so a call with only a key marks a start point for a later
     * report.
     */
    fun setTimestamp(key: String, value: Long = System.currentTimeMillis()) {
        TmsKeyValue.putLong(key, value)
    }

    fun getInt(key: String): Int {
        return TmsKeyValue.getInt(key, 0)
    }

    fun setInt(key: String, value: Int) {
        TmsKeyValue.putInt(key, value)
    }
}
