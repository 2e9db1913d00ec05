/*
 * Keeps one cache of PlayerContext objects keyed by app id, page id and player id, with each
 * player obtained from an IPlayerService reached by binding PlayerService. createPlayerContext
 * puts an empty Wrapper into the cache at once, then fills it by reusing a passed-in player or by
 * asking the binder for a new one. Work asked for before the binder connects goes into
 * onConnectedTasks, which onServiceConnected runs in order and then clears. If the remote binder
 * dies, the cache and binder are both cleared on the main thread. The cache and the queue are
 * plain collections with no locking.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.main.host.getCurrentPage
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.IPlayerService
import com.syvonix.lib.applet.media.video.PlayerEnv
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.listener.PlayerContext
import com.syvonix.lib.applet.modules.ext.forEachItem
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.MainThreadHandler
import java.util.LinkedList

object PlayerServiceManager {

    /**
     * A Wrapper whose player is null means creation has started but the binder has not delivered a
     * player yet.
     */
    private val playerCache: MutableMap<Key, Wrapper> = hashMapOf()

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = IPlayerService.Stub.asInterface(service)
            try {
                // If linking fails, the error is only printed, and the binder is still stored and
                // used.
                binder.asBinder().linkToDeath(deathRecipient, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playerBinder = binder
            //run tasks on connected
            onConnectedTasks.forEachItem { it.run() }
            onConnectedTasks.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }

    }


    /**
     * A non-empty queue is treated as "bind in progress" by isConnecting, because every new bind
     * queues a task straight after calling bindService.
     */
    private var onConnectedTasks: LinkedList<Runnable> = LinkedList()


    var playerBinder: IPlayerService? = null
        private set


    private val deathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            // Both fields are reset on the main thread. A later createPlayerContext then finds no
            // entry and binds again.
            MainThreadHandler.postRun {
                playerCache.clear()
                playerBinder = null
            }
        }
    }

    private fun isConnecting() = onConnectedTasks.isNotEmpty()

    /**
     * False before the first connection and after binderDied, because playerBinder is null in both
     * cases.
     */
    fun isReady() = playerBinder?.asBinder()?.isBinderAlive == true

    private fun bindService(context: Context, isEmbedded: Boolean, run: (playerService: IPlayerService) -> Unit) {
        if (isReady()) {

            // Embedded mode casts the context to Activity, so callers must pass an Activity here.
            if (isEmbedded) {
                // embed player start
                PlayerService.start(context as Activity, true)
            }
            run(playerBinder!!)

        } else {
            if (isConnecting()) {

                // A bind is already pending, so only the task is queued and no second bindService
                // call is made.
                onConnectedTasks.add(Runnable { run(playerBinder!!) })
            } else {
                var intent: Intent = Intent(context.applicationContext, PlayerService::class.java)

                // These extras reach the service on both the bind and the start path.
                intent.putExtra("isEmbedVideoPlayerWording", isEmbedded)
                intent.putExtra("isLogEnable", FLog.isEnableLog)

                // The application context is used for binding, so the connection is not tied to
                // the calling activity.
                context.applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)

                if (isEmbedded) {
                    // embed player start
                    PlayerService.start(context as Activity, true)
                } else {
                    context.applicationContext.startService(intent)
                }

                onConnectedTasks.add(Runnable { run(playerBinder!!) })
            }

        }
    }


    private fun obtainPlayer(host: Host, pageId: Int, playerId: String, onGet: (player: VideoPlayer) -> Unit) {

        val activity = host.activity
        val appletView = host.getCurrentPage()
        val pageCore = appletView?.pageCore
        val embeddedManger = pageCore?.embeddedManager
        // Any null along the page chain makes this false, and the player is then started as a
        // plain service.
        val isEmbedPlayer = embeddedManger?.videoPlayerActive == true

        bindService(activity, isEmbedPlayer) {
            val player = it.getPlayer(host.appId, pageId, playerId)
            // Each player obtained from the binder is set up with the activity's environment
            // before it is handed out.
            player.setup(PlayerEnv(ActivityUtils.getEnv(activity)))
            onGet(player)
        }
    }

    fun createPlayerContext(host: Host, pageId: Int, playerId: String, pageUrl: String? = null, player: PlayerContext? = null, onCreated: (player: PlayerContext) -> Unit) {
        val appId = host.appId
        val key = Key(appId, pageId, playerId)
        val wrapper = playerCache[key]
        if (wrapper == null) {
            playerCache[key] = Wrapper()
            // Reuse example: a reusable player cached under (a, 1, "v") with the same page URL,
            // asked for as (a, 2, "v"), moves to the new key. The old entry is removed, and the
            // player is reset and renumbered to page 2, id "v".
            if (player != null && player.isReusable() && pageUrl == player.getPageUrl()) {
                // move the given player over to the new key
                playerCache[key]?.player = player
                // The old key is removed after the new entry is set, so the player is held under
                // exactly one key; if both keys are equal the entry is kept.
                val oldKey = Key(appId, player.getPageId(), player.getPlayerId())
                if (oldKey != key) {
                    playerCache.remove(oldKey)
                }
                player.reset()
                player.setPageId(pageId)
                player.setPlayerId(playerId)
                player.setReused(true)
                onCreated(player)
            } else {
                // The Wrapper stored above is looked up again in the callback, so if the entry was
                // removed meanwhile, the new player is not cached.
                obtainPlayer(host, pageId, playerId, onGet = {
                    val playerContext = PlayerContext(host, it)
                    playerCache[key]?.player = playerContext
                    onCreated(playerContext)
                })
            }
        } else {
            // If creation is still pending, the player is null and onCreated is never called for
            // this request.
            val playerContext = wrapper.player
            if (playerContext != null) {
                onCreated(playerContext)
            }
        }
    }

    fun destroyPlayerContext(appId: String, pageId: Int, playerId: String) {
        val key = Key(appId, pageId, playerId)
        val wrapper = playerCache[key]
        if (wrapper != null) {
            if (wrapper.player == null) {
                // Creation is still pending, so release and removal wait until the connection
                // tasks run, after the creation task has filled the wrapper.
                onConnectedTasks.add(Runnable {
                    wrapper.release()
                    playerCache.remove(key)
                })
            } else {
                wrapper.release()
                playerCache.remove(key)
            }
        }
    }

    fun obtainPlayerContext(appId: String, pageId: Int, playerId: String, onGet: (player: PlayerContext) -> Unit) {
        val key = Key(appId, pageId, playerId)
        val wrapper = playerCache[key]
        if (wrapper == null) {
            // Only logs: onGet is not called and nothing is queued.
            FLog.d(TAG, "You need call createPlayerContext before obtainPlayerContext")

        } else {
            if (wrapper.player == null) {
                onConnectedTasks.add(Runnable {
                    // The lookup runs again when the task executes, so a context destroyed in the
                    // meantime yields null and onGet is skipped.
                    val playerContext = getPlayerContext(appId, pageId, playerId)
                    if (playerContext != null) {
                        onGet(playerContext)
                    }
                })
            } else {
                val playerContext = getPlayerContext(appId, pageId, playerId)
                if (playerContext != null) {
                    onGet(playerContext)
                }
            }

        }
    }

    fun getPlayerContext(appId: String, pageId: Int, playerId: String): PlayerContext? {
        return playerCache[Key(appId, pageId, playerId)]?.player
    }


    /**
     * As a data class, Key gets value-based equals and hashCode, which the cache map and the
     * old/new key check rely on.
     */
    data class Key(val appId: String, val pageId: Int, val playerId: String)

    data class Wrapper(var player: PlayerContext? = null) {
        fun release() {
            // Releases the player, then clears the reference so the wrapper no longer holds it.
            player?.releasePlayer()
            player = null
        }
    }

    private const val TAG = "PlayerServiceManager"
}
