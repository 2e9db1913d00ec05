/*
 * Routes taps on the upgrade notification back into the notifier. Each Action entry builds an
 * explicit intent aimed at this receiver, and onReceive maps the incoming action string back to
 * its entry and runs that entry's handler.
 */
package com.tencent.wemeet.sdk.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class PackageNotificationReceiver : BroadcastReceiver() {

    enum class Action(val action: String, private val handler: () -> Unit) {
        CLICK("com.tencent.wemeet.package_upgrade.action.click", {
            PackageUpgradeNotifier.handleNotificationClick()
        }),
        CANCEL_DOWNLOAD("com.tencent.wemeet.package_upgrade.action.cancel_download", {
            PackageUpgradeNotifier.handleCancelDownloadClick()
        }),
        ;

        fun invoke() = handler()

        fun createIntent(context: Context): Intent {
            return Intent(context, PackageNotificationReceiver::class.java).setAction(action)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val appCommonLoaded = AppCommonStates.appCommonLoaded
        LoggerHolder.log(6, LogTag.DEFAULT.name, "intent = $intent, action = ${intent.action}, appCommonLoaded = $appCommonLoaded", null, "unknown_file", "unknown_method", 0)
        // Broadcasts that arrive before the common layer has loaded are dropped, not queued or
        // retried.
        if(!appCommonLoaded){
            return
        }
        // A null or unrecognised action matches no entry and is ignored.
        val action = Action.values().firstOrNull { it.action == intent.action } ?: return
        action.invoke()
    }
}
