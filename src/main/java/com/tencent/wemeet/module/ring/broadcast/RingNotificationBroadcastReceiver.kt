/*
 * Handles broadcasts from the ringing notification. It reads an "invite_id" extra and stops if it
 * is missing. If the shared app-common state is loaded, a decline action is passed to
 * InviteActionHandler. Otherwise the app's launcher activity is brought forward and the invite is
 * not handled.
 */
package com.tencent.wemeet.module.ring.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.wemeet.module.ring.invite.InviteActionHandler
import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates
import com.tencent.wemeet.sdk.util.ExceptionPrinter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class RingNotificationBroadcastReceiver : BroadcastReceiver() {

  private fun launchApp(context: Context) {
    // With NONE, neither logging branch below runs, so a failure to start the activity is dropped
    // without output.
    val printer = ExceptionPrinter.NONE
    try {
      context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
        setPackage(null)
        // NEW_TASK is required because a receiver's context is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        context.startActivity(this)
      }
    } catch (e: Throwable) {
      when (printer) {
        ExceptionPrinter.LOGCAT -> e.printStackTrace()
        ExceptionPrinter.GLOBAL_LOGGER ->
          LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        else -> {}
      }
    }
  }

  override fun onReceive(context: Context, intent: Intent) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, intent.toString(), null, "unknown_file", "unknown_method", 0)

    val inviteId = intent.getStringExtra("invite_id")
    // Both a null and an empty extra end handling here, after one log line.
    if (inviteId.isNullOrEmpty()) {
      LoggerHolder.log(1, LogTag.DEFAULT.name, "no invite id", null, "unknown_file", "unknown_method", 0)
      return
    }

    // When app common is not loaded, the action is never looked at and only the app is launched.
    if (!AppCommonStates.appCommonLoaded) {
      LoggerHolder.log(6, LogTag.DEFAULT.name, "app common not loaded", null, "unknown_file", "unknown_method", 0)
      launchApp(context)
      return
    }

    // Only the decline action is acted on; any other action, including a null one, is just logged.
    when (intent.action) {
      "com.tencent.wemeet.ring.action.decline" -> InviteActionHandler.decline(inviteId)
      else -> LoggerHolder.log(
        1, LogTag.DEFAULT.name, "illegal action: ${intent.action}", null,
        "unknown_file", "unknown_method", 0
      )
    }
  }
}
