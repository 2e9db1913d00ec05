/*
 * Routes broadcast actions to the in-meeting foreground service it holds, changing that service's
 * state or its optional floating window. The service flags meetingActive and shareAudioVisible are
 * shared by the four record actions, and each of those actions pushes their AND to the window as
 * the record state. Update calls go through the nullable floatingWindow, so record actions
 * arriving before a window exists still change the flags but show nothing. Actions not listed fall
 * through the when and are ignored.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ForegroundReceiver(private val service: InMeetingForegroundService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP" -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, " stopSelf", null, "unknown_file", "unknown_method", 0)

                //停止之前，先停掉SDKMainProcInMeetingForegroundService
                try {
                    // A failure here is logged and swallowed so that removing the foreground
                    // notification and stopSelf below still run.
                    service.stopService(
                        Intent(
                            service,
                            SDKMainProcInMeetingForegroundService::class.java
                        )
                    )
                } catch (e: Exception) {
                    LoggerHolder.log(
                        3, LogTag.DEFAULT.name, "stop SDKMainProcInMeetingForegroundService fail", e,
                        "unknown_file", "unknown_method", 0
                    )
                }
                // Passing true removes the notification along with foreground status before
                // stopSelf ends the service.
                service.stopForeground(true)
                service.stopSelf()
            }
            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_UPDATE_SHARE_AUDIO_STATE" -> {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "Share audio intent: ${intent.extras?.toVariant()?.get("extra")}", null,
                    "unknown_file", "unknown_method", 0
                )
                // The payload is the map under the "extra" key of the extras; if the extras, the
                // key or the map is missing, or no window exists, nothing is updated.
                intent.extras?.toVariant()?.get("extra")?.asMap()?.let { bundle ->
                    service.floatingWindow?.updateShareAudioState(bundle)
                }
            }
            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_START_FLOATING_WINDOW" -> {
                // Guards against a second broadcast creating a duplicate window; creation also
                // returns silently when the "extra" map is absent.
                if (service.floatingWindow != null) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "already shown", null, "unknown_file", "unknown_method", 0)
                    return
                }
                (intent.extras?.toVariant()?.get("extra")?.asMap() ?: return).let {
                    service.createFloatingWindow(it)
                }
            }

            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP_FLOATING_WINDOW" -> {
                service.releaseFloatingWindow()
            }

            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP_RECORD_WINDOW" -> {
                // A repeated stop while already inactive only logs, so the window's record state
                // is not pushed again.
                if (!service.meetingActive) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "not on, ignore", null, "unknown_file", "unknown_method", 0)
                    return
                }
                service.meetingActive = false
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "MeetingInRecordProp changed to ${service.meetingActive}", null,
                    "unknown_file", "unknown_method", 0
                )
                // The indicator shows only when both flags are true: with meetingActive false the
                // result is false whatever shareAudioVisible holds.
                service.floatingWindow
                    ?.updateRecordState(service.meetingActive && service.shareAudioVisible)
            }

            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_START_RECORD_WINDOW" -> {
                // Unlike stop, start has no guard, so every start broadcast pushes the record
                // state again.
                service.meetingActive = true
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "MeetingInRecordProp changed to ${service.meetingActive}", null,
                    "unknown_file", "unknown_method", 0
                )
                service.floatingWindow
                    ?.updateRecordState(service.meetingActive && service.shareAudioVisible)
            }
            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_HIDE_RECORD_WINDOW" -> {
                // Hide and unhide change only the visibility flag; the indicator still needs
                // meetingActive true, e.g. unhide while inactive pushes false.
                service.shareAudioVisible = false
                service.floatingWindow
                    ?.updateRecordState(service.meetingActive && service.shareAudioVisible)
            }
            "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_UNHIDE_RECORD_WINDOW" -> {
                service.shareAudioVisible = true
                service.floatingWindow
                    ?.updateRecordState(service.meetingActive && service.shareAudioVisible)
            }
        }
    }
}
