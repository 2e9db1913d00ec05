/*
 * Reacts only to ACTION_PACKAGE_ADDED broadcasts whose data string contains the package name, and
 * then sends event 10 with false to the view's view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

// Notifies the attached view model when the com.tencent.qqpimsecure package gets installed.
class HomeMainViewSecureInstallReceiver(private val mainView: HomeMainView) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && Intent.ACTION_PACKAGE_ADDED == intent.action) {
            val dataString = intent.dataString
            // Uses a substring match on the data URI, for example
            // "package:com.tencent.qqpimsecure", and also requires a non-null context.
            if (dataString != null && dataString.contains("com.tencent.qqpimsecure") && context != null) {
                // Broadcasts that arrive while the view model is detached are dropped.
                if (mainView.viewModel.attached) {
                    mainView.viewModel.handle(10, Variant.ofBoolean(false))
                }
            }
        }
    }
}
