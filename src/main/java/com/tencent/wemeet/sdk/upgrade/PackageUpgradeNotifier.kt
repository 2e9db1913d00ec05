/*
 * Shows, updates and cancels a single upgrade-progress notification in response to events from a
 * module service, and forwards notification taps back to that service. The object's initializer
 * subscribes to two service events. One event delivers a package path that is passed to
 * BaseModuleConfig.handleInstallResult. The other carries a map whose "show" flag either posts the
 * notification or removes it. The notification manager and both PendingIntents are created once,
 * when the object is first accessed, so calling the empty init() is enough to set up the
 * subscriptions.
 */
package com.tencent.wemeet.sdk.upgrade

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object PackageUpgradeNotifier {
    private val service = ModuleRuntime.app.getService(26)
    private val context get() = AppContextHolder.getAppContext()
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * The two PendingIntents use different request codes and different actions, so the cancel
     * button and the content tap each fire their own broadcast.
     */
    private val cancelDownloadIntent = createPendingIntent(
        PackageNotificationReceiver.Action.CANCEL_DOWNLOAD.createIntent(
            context
        ), 0xCC92
    )
    private val clickIntent = createPendingIntent(
        PackageNotificationReceiver.Action.CLICK.createIntent(
            context
        ), 0xCC91
    )

    init {
        service.subscribe(1) { args ->
            onPackagePathReceived(args)
        }

        service.subscribe(0) { args ->
            onNotificationMessage(args)
        }
    }

    private fun onPackagePathReceived(args: Variant.Map) {
        val packagePath = args.getString("package_path")
        downloadPackage(packagePath)
    }

    private fun onNotificationMessage(map: Variant.Map) {
        val shouldShow = map.getBoolean("show")
        if (shouldShow) {
            showNotificationFromMap(map)
        } else {
            cancelNotification()
        }
    }

    private fun downloadPackage(packagePath: String) {
        BaseModuleConfig.handleInstallResult(packagePath)
    }

    private fun createPendingIntent(intent: Intent, requestCode: Int): PendingIntent {
        val context = AppContextHolder.getAppContext()
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras instead of
        // creating a new one.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    internal fun handleNotificationClick() {
        service.call(2, null)
    }

    internal fun handleCancelDownloadClick() {
        service.call(1, null)
    }

    fun init() {}

    /**
     * Creating a channel that already exists with the same id is allowed, so this can run before
     * every post. Sound and vibration are turned off so frequent progress updates stay silent.
     */
    @RequiresApi(26)
    private fun createNotificationChannel() {
        val name = AppContextHolder.getAppContext().getString(R.string.wm_package_update_notification_name)
        val channel = NotificationChannel("com.tencent.wemeet.sdk.meeting.premeeting.login.viewmodel.PackageUpgradeVm.channel_id", name, NotificationManager.IMPORTANCE_HIGH).apply {
            description = name
            enableVibration(false)
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification(title: String, dismissible: Boolean, progress: Int, cancelTitle: String) {
        createNotificationChannel()
        val notification = NotificationCompat.Builder(context, "com.tencent.wemeet.sdk.meeting.premeeting.login.viewmodel.PackageUpgradeVm.channel_id").apply {
            // A non-dismissible notification is marked ongoing, so the user cannot swipe it away.
            setOngoing(!dismissible)
            setAutoCancel(false)
            priority = NotificationCompat.PRIORITY_HIGH
            setSmallIcon(R.mipmap.wm_notification_small_icon)
            setContentIntent(clickIntent)
            setContentTitle(title)
            // A negative progress value shows no bar. Otherwise the value is read as a percentage,
            // so 40 fills 40 of 100.
            if(progress >= 0){
                setProgress(100, progress, false)
            }
            // An empty label means no cancel button is added.
            if(cancelTitle.isNotEmpty()) {
                addAction(0, cancelTitle, cancelDownloadIntent)
            }
        }.build()
        // Reusing the same id replaces the previous notification, so successive progress events
        // update one entry, which cancelNotification later removes by that id.
        notificationManager.notify(2, notification)
    }

    private fun showNotificationFromMap(map: Variant.Map) {
        val title = map.getString("title")
        val dismissible = map.getBoolean("dismissible")
        val cancelButton = map.getString("cancel_button")
        showNotification(title, dismissible, map.getInt("progress"), cancelButton)
    }

    private fun cancelNotification() {
        notificationManager.cancel(2)
    }
}
