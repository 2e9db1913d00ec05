/*
 * Keeps the in-meeting process in the foreground with a silent ongoing notification, and lets
 * other code drive the running instance through local broadcasts. The companion object implements
 * ServiceControl: each call becomes a LocalBroadcastManager intent, which reaches
 * ForegroundReceiver only after a created instance has registered it and stored the manager in the
 * shared static field. onCreate refuses to run unless setAllowStart(true) came first, and
 * onDestroy clears the shared manager so later calls go nowhere. The companion state outlives
 * instances: onTaskRemoved copies stateBundle into savedBundle, which consumeSavedBundle hands out
 * once.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.timer.FloatingWindowView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class InMeetingForegroundService : Service() {
    /**
     * The same id is used for startForeground and sent as the "id" extra to
     * SDKMainProcInMeetingForegroundService, together with the notification itself.
     */
    private val notificationId = 2022072812

    // 每次创建服务实例时重置运行状态
    init {
        // init runs before onCreate, so every new instance resets the shared status to None until
        // onCreate or onStartCommand sets Started.
        runningStatus = RuningStatus.None
    }

    /**
     * Both are built with a reference to this service, so they can reach its internal fields.
     */
    private val mForegroundReceiver = ForegroundReceiver(this)
    private val lifecycleListener = ActivityLifecycleListener(this)
    /**
     * Null while no window is shown; createFloatingWindow sets it and releaseFloatingWindow closes
     * and clears it.
     */
    internal var floatingWindow: FloatingWindowView? = null
    /**
     * Combined with shareAudioVisible in createFloatingWindow; both must be true for the first
     * update argument to be true.
     */
    internal var meetingActive = false
    internal var shareAudioVisible = false
    /**
     * Copied into the companion's savedBundle when the task is removed.
     */
    internal var stateBundle: Bundle? = null
    /**
     * The first access also creates the notification channel as a side effect of
     * createChannelBuilder.
     */
    internal val builder: Notification.Builder by lazy {
        createChannelBuilder()
    }
    internal val inMeetingPendingIntent: PendingIntent by lazy {
        // From Android R the PendingIntent is made immutable; FLAG_UPDATE_CURRENT keeps one
        // PendingIntent per request code and refreshes its extras, and SINGLE_TOP reuses the
        // meeting activity if it is already on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent.getActivity(
                this,
                0x452B,
                Intent(this, BaseModuleConfig.inMeetingActivityClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            PendingIntent.getActivity(
                this,
                0x452B,
                Intent(this, BaseModuleConfig.inMeetingActivityClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }
    /**
     * Built once and reused by every startForeground call and every hand-off to the companion
     * service.
     */
    private val notification: Notification by lazy {
        builder.apply {
            setContentTitle(getString(R.string.wm_in_meeting_notification_context_title))
            setSmallIcon(Icon.createWithBitmap(smallIconBitmap))
            setLargeIcon(largeIconBitmap)
            setContentIntent(inMeetingPendingIntent)
            setPriority(Notification.PRIORITY_HIGH)
        }.build()
    }

    /**
     * Creating a channel whose id already exists does not duplicate it; the platform only
     * refreshes its name and description.
     */
    private fun createChannelBuilder(): Notification.Builder {
        val channel: NotificationChannel = NotificationChannel(
            channelId,
            getString(R.string.wm_in_meeting_notification_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).also {
            // Vibration and sound are turned off, so posting at IMPORTANCE_DEFAULT stays silent.
            it.enableVibration(false)
            it.setSound(null, null)
            it.description = getString(R.string.wm_in_meeting_notification_name)
        }

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        return Notification.Builder(this, channelId)
    }

    private val smallIconBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.wm_notification_bg)
    }

    private val largeIconBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.ic_logo)
    }

    // 进入前台，并启动SDKMainProcInMeetingForegroundService
    private fun startForegroundNotification() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startForeground", null, "unknown_file", "unknown_method", 0)
        // The notification goes into the intent extras because Notification is Parcelable.
        startForeground(notificationId, notification)
        startService(Intent(this, SDKMainProcInMeetingForegroundService::class.java)
            .also {
                it.putExtra("id", notificationId)
                it.putExtra("notification", notification)
            }
        )
    }

    /**
     * Safe to call with no window; clearing the field lets a later createFloatingWindow start
     * fresh.
     */
    internal fun releaseFloatingWindow() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, " $floatingWindow ", null, "unknown_file", "unknown_method", 0)
        floatingWindow?.close()
        floatingWindow = null
    }

    /**
     * Binding is refused; all control goes through the companion's broadcasts.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // allowStart is false by default, so any start not preceded by setAllowStart(true), such
        // as a start by the system, ends here without going foreground or registering the
        // receiver.
        if (!allowStart) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "InMeetingForegroundService started by system, stop self!", null,
                "unknown_file", "unknown_method", 0
            )
            try {
                // Wrapped so a failure is only logged and the shutdown below still runs.
                stopService(Intent(this, SDKMainProcInMeetingForegroundService::class.java))
            } catch (e: Exception) {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "stop SDKMainProcInMeetingForegroundService fail", e,
                    "unknown_file", "unknown_method", 0
                )
            }
            // true also removes any notification posted by this service.
            stopForeground(true)
            stopSelf()
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        runningStatus = RuningStatus.Started
        startForegroundNotification()
        AppContextHolder.application.registerActivityLifecycleCallbacks(lifecycleListener)
        // Stored in the companion so its static control methods can reach this instance's
        // receiver; every action sent by the companion is listed below.
        localBroadcastManager = LocalBroadcastManager.getInstance(baseContext).also {
            it.registerReceiver(mForegroundReceiver, IntentFilter().also { filter ->
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_START_FLOATING_WINDOW")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP_FLOATING_WINDOW")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_START_RECORD_WINDOW")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP_RECORD_WINDOW")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_HIDE_RECORD_WINDOW")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_UNHIDE_RECORD_WINDOW")
                filter.addAction("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_UPDATE_SHARE_AUDIO_STATE")
            })
        }
    }

    /**
     * Undoes onCreate's registrations; after this, companion calls are dropped, and a bundle saved
     * on task removal is lost unless it was consumed first.
     */
    override fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        AppContextHolder.application.unregisterActivityLifecycleCallbacks(lifecycleListener)
        localBroadcastManager?.unregisterReceiver(mForegroundReceiver)
        localBroadcastManager = null
        savedBundle = null
        runningStatus = RuningStatus.Destory
        super.onDestroy()
    }

    /**
     * Each start command posts the foreground notification again and restarts the companion
     * service; START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        startForegroundNotification()
        runningStatus = RuningStatus.Started
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "task removed: $rootIntent, state: $stateBundle", null,
            "unknown_file", "unknown_method", 0
        )
        // Keeps the state past this instance, so the next caller of consumeSavedBundle can restore
        // it.
        savedBundle = stateBundle
    }

    // 创建悬浮窗
    internal fun createFloatingWindow(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "createFloatingWindow", null, "unknown_file", "unknown_method", 0)
        floatingWindow = FloatingWindowView(applicationContext)
        // The first argument needs both flags, for example meetingActive true and
        // shareAudioVisible false give false; the second comes from the "share_audio_visible" key
        // of params.
        floatingWindow?.update(meetingActive && shareAudioVisible, params.getBoolean("share_audio_visible"))
    }

    companion object : ServiceControl {
        private var allowStart: Boolean = false
            private set

        @SuppressLint("StaticFieldLeak")
        private var localBroadcastManager: LocalBroadcastManager? = null
        /**
         * Derived from the class name, giving the class's full name followed by ".channel_id".
         */
        private val channelId: String = "${InMeetingForegroundService::class.java.name}.channel_id"

        /**
         * Shared by all instances; set to None in init, Started on start, and Destory in
         * onDestroy.
         */
        private var runningStatus: RuningStatus = RuningStatus.None
            private set
        private var savedBundle: Bundle? = null

        /**
         * When no instance is registered, the manager is null and the action is silently dropped.
         */
        private fun sendBroadcast(action: String) {
            localBroadcastManager?.sendBroadcast(Intent(action))
        }

        /**
         * The map is stored under the key "extra", so the receiver must read that key; unlike
         * sendBroadcast, a missing manager is logged.
         */
        private fun sendBroadcastWithExtra(action: String, extra: Variant.Map) {
            val intent = Intent(action)
            val bundle = Bundle()
            bundle.putVariant("extra", extra)
            intent.putExtras(bundle)
            if (localBroadcastManager == null) {
                LoggerHolder.log(
                    1, LogTag.DEFAULT.name, "service destroyed, pls check callChain", null,
                    "unknown_file", "unknown_method", 0
                )
                return
            }
            localBroadcastManager?.sendBroadcast(intent)
        }

        /**
         * Only asks the running instance to stop via broadcast; the current status is logged
         * first.
         */
        override fun stop() {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "runningStatus $runningStatus", null,
                "unknown_file", "unknown_method", 0
            )
            sendBroadcast("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP")
        }

        override fun startFloatingWindow(params: Variant.Map) {
            sendBroadcastWithExtra(
                "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_START_FLOATING_WINDOW",
                params
            )
        }

        override fun updateShareAudioState(params: Variant.Map) {
            sendBroadcastWithExtra(
                "com.tencent.wemeet.app.InMeetingForegroundService.ACTION_UPDATE_SHARE_AUDIO_STATE",
                params
            )
        }

        override fun stopFloatingWindow() {
            sendBroadcast("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP_FLOATING_WINDOW")
        }

        override fun startRecordWindow() {
            sendBroadcast("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_START_RECORD_WINDOW")
        }

        override fun stopRecordWindow() {
            sendBroadcast("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_STOP_RECORD_WINDOW")
        }

        fun hideRecordWindow() {
            sendBroadcast("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_HIDE_RECORD_WINDOW")
        }

        fun unhideRecordWindow() {
            sendBroadcast("com.tencent.wemeet.app.InMeetingForegroundService.ACTION_UNHIDE_RECORD_WINDOW")
        }

        /**
         * One-shot read: the field is cleared, so a second call returns null until another task
         * removal.
         */
        fun consumeSavedBundle(): Bundle? {
            val ret = savedBundle
            savedBundle = null
            return ret
        }

        /**
         * Must be called with true before the service is started, or onCreate stops it straight
         * away.
         */
        fun setAllowStart(value: Boolean) {
            allowStart = value
        }
    }
}
