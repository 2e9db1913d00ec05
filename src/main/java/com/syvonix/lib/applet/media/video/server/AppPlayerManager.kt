/*
 * Keeps the video players of one app, each keyed by page id and player id, and drives the media
 * notification that the hosting service shows in the foreground. getIPlayer reuses or creates
 * players, and the manager asks its binder to drop it when the list empties or the age counter
 * reaches 15. showNotify records the showing player, builds a custom RemoteViews notification,
 * starts the foreground and subscribes a receiver for its Pause and Play buttons. updateNotify
 * rebuilds the view and hideNotify tears everything down, and only the player stored in
 * showingPlayer can update or hide.
 */
package com.syvonix.lib.applet.media.video.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import java.util.LinkedList

internal class AppPlayerManager(
    private val binder: PlayerBinder,
    private val appId: String
) {

    companion object {
        private const val TAG = "AppPlayerManager"
        private const val ACTION_REMOTE_CONTROL =
            "com.syvonix.lib.applet.media.video.remote.ACTION_REMOTE_CONTROL"
        private const val KEY_CODE =
            "com.syvonix.lib.applet.media.video.remote.ACTION_REMOTE_CONTROL"
        private const val CODE_PAUSE = 1
        private const val CODE_PLAY = 2
    }

    private val service = binder.service
    /**
     * Players are added only in getIPlayer after a failed lookup, so each pageId and playerId pair
     * appears here at most once.
     */
    private val players = LinkedList<VideoPlayer>()
    /**
     * ageDecrease has no lower bound, so values below zero only push the release further away.
     */
    @Volatile
    private var age = 0 // 计数，达到 15 时释放全部播放器

    private val notificationChannelId = "Media"
    private val notificationChannelName = "Media"

    private var notifyBuilder: Notification.Builder? = null
    /**
     * Set by showNotify and cleared by hideNotify; remote button broadcasts act on this player
     * only.
     */
    private var showingPlayer: MediaPlayerProxy? = null

    private val pauseIt = Intent(ACTION_REMOTE_CONTROL).putExtra(KEY_CODE, CODE_PAUSE)
    private val playIt = Intent(ACTION_REMOTE_CONTROL).putExtra(KEY_CODE, CODE_PLAY)

    /**
     * The request codes 100 and 101 differ because PendingIntent matching ignores extras; with one
     * code, FLAG_UPDATE_CURRENT would let the play extra overwrite the pause one.
     */
    private val pendingPauseIt: PendingIntent =
        PendingIntent.getBroadcast(service, 100,
            pauseIt,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private val pendingPlayIt: PendingIntent =
        PendingIntent.getBroadcast(service, 101,
            playIt,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private val actionPause: Notification.Action = Notification.Action(
        R.drawable.fin_ic_pause, "Pause", pendingPauseIt
    )

    private val actionPlay: Notification.Action = Notification.Action(
        R.drawable.fin_ic_play, "Play", pendingPlayIt
    )

    /**
     * On Android Q and later the media playback service type is passed with the notification.
     */
    private fun startForeground(notificationId: Int, notification: Notification) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            service.startForeground(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            service.startForeground(notificationId, notification)
        }
    }

    private val remoteReceiver = object : BroadcastReceiver() {

        // Prevents registering twice and unregistering a receiver that is not registered, which
        // throws IllegalArgumentException.
        private var subscribed = false

        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            val player = showingPlayer ?: return
            intent ?: return
            intent.action ?: return

            if (ACTION_REMOTE_CONTROL == intent.action) {
                // A missing extra reads as 0 and matches neither code, so the broadcast is
                // ignored.
                when (intent.getIntExtra(KEY_CODE, 0)) {
                    CODE_PAUSE -> player.pause()
                    // In state 6, start() restarts the player rather than starting it.
                    CODE_PLAY -> player.start()
                }
            }
        }

        fun subscribeRemoteControl() {
            if (subscribed) return

            service.registerReceiverCompat(
                this, IntentFilter(ACTION_REMOTE_CONTROL),
                service.broadcastPermission(), null
            )
            subscribed = true
        }

        fun unsubscribeRemoteControl() {
            if (!subscribed) return

            service.unregisterReceiver(this)
            subscribed = false
        }
    }

    private var remoteControlTitle: String? = null
    private var remoteControlCover: Bitmap? = null
    private var remoteControlButtonState: Int? = null

    /**
     * A fresh RemoteViews is built for every notification of this manager from the last title,
     * cover and button state, so earlier actions are not carried along.
     */
    private fun updateRemoteControlView(player: MediaPlayerProxy): RemoteViews {
        val remoteView =
            RemoteViews(service.packageName, R.layout.fin_applet_video_notification)
        remoteControlTitle?.let { remoteView.setTextViewText(R.id.fin_applet_video_title, it) }
        remoteControlCover?.let { remoteView.setImageViewBitmap(R.id.fin_applet_video_cover, it) }
        // Only states 3 to 7 update the remembered button state, so other states keep the last
        // look: a player that was at 4 and is now at 2 still shows Pause.
        if (player.state in 3..7) remoteControlButtonState = player.state
        // With no remembered state yet, the button gets neither an icon change nor a click intent.
        when (remoteControlButtonState) {
            4 -> {
                remoteView.setImageViewResource(
                    R.id.fin_applet_video_action_btn,
                    R.drawable.fin_ic_pause
                )
                remoteView.setOnClickPendingIntent(
                    R.id.fin_applet_video_action_btn,
                    pendingPauseIt
                )
            }
            3, 5, 6, 7 -> {
                remoteView.setImageViewResource(
                    R.id.fin_applet_video_action_btn,
                    R.drawable.fin_ic_play
                )
                remoteView.setOnClickPendingIntent(R.id.fin_applet_video_action_btn, pendingPlayIt)
            }
            else -> {
                // no action
            }
        }
        return remoteView
    }

    fun ageDecrease() {
        age--
    }

    fun ageIncrease() {
        age++
        if (age >= 15) {
            // Iterates over a copy, so a release that changes players cannot break the loop; then
            // the list is cleared and the binder drops this manager.
            ArrayList(players).forEach {
                it.release()
            }
            players.clear()
            binder.releaseAppPlayerManager(appId)
        }
    }

    /**
     * Returns the stored player for this page and player id, or else creates a MediaPlayerProxy
     * bound to this manager and keeps it.
     */
    fun getIPlayer(pageId: Int, playerId: String): VideoPlayer {
        return players.firstOrNull {
            it.pageId == pageId && it.playerId == playerId
        } ?: MediaPlayerProxy(pageId, playerId, this).also { player ->
            players.add(player)
        }
    }

    fun removeIPlayer(player: VideoPlayer) {
        players.remove(player)
        // Once the last player is removed, the binder forgets this manager, so the next getPlayer
        // for this appId builds a new one.
        if (players.isEmpty()) {
            binder.releaseAppPlayerManager(appId)
        }
    }

    fun getContext(): Context = service

    fun showNotify(player: MediaPlayerProxy, title: String?, coverBmp: Bitmap?) {
        showingPlayer = player

        // The app icon serves both as the small icon and as the fallback cover.
        val icon = service.packageManager.getApplicationInfo(service.packageName, 0).icon

        val notificationTitle = title ?: "No title"

        val cover = coverBmp
            ?: BitmapFactory.decodeResource(service.resources, icon)

        // Creating a channel whose id already exists does not reset its settings, so this can run
        // on every show.
        val notificationChannel =
            NotificationChannel(
                notificationChannelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val builder = Notification.Builder(service, notificationChannelId)
        builder.setSmallIcon(icon)

        // Kept so that updateNotify can rebuild the same title and cover.
        remoteControlTitle = notificationTitle
        remoteControlCover = cover

        builder.setStyle(Notification.DecoratedCustomViewStyle())
        builder.setCustomContentView(updateRemoteControlView(player))
        notifyBuilder = builder
        val notification = builder.build()

        // The notification id is derived from appId, so every show and update for this app
        // replaces one notification.
        startForeground(appId.hashCode(), notification)

        remoteReceiver.subscribeRemoteControl()
    }

    fun hideNotify(player: MediaPlayerProxy) {
        if (player != showingPlayer) return

        // Passing true also removes the notification when leaving the foreground state.
        service.stopForeground(true)
        remoteReceiver.unsubscribeRemoteControl()
        notifyBuilder = null

        showingPlayer = null
        destroyNormalForeground()
    }

    fun updateNotify(player: MediaPlayerProxy) {
        if (player != showingPlayer) return

        // Does nothing if no notification was built; re-posting under the same id replaces the
        // shown content.
        notifyBuilder?.let { builder ->
            builder.setCustomContentView(updateRemoteControlView(player))
            builder.setStyle(Notification.DecoratedCustomViewStyle())
            val notification = builder.build()
            startForeground(appId.hashCode(), notification)
        }
    }

    fun startNormalForeground() {
        service.startNormalForeground()
    }

    fun destroyNormalForeground() {
        service.destroyNormalForeground()
    }

    fun isPlayerShowing(player: VideoPlayer): Boolean {
        return showingPlayer != null && showingPlayer == player
    }

}
