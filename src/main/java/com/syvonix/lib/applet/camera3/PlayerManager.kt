/*
 * Keeps one manager per host activity, holding a stack of camera controllers in which the last one
 * is the active top. Adding a player pauses the current top, and removing the top resumes the one
 * beneath it. Either change is reported to StackListeners. A lifecycle observer pauses the top
 * player when the activity pauses and resumes it when the activity resumes, in both cases only
 * while CAMERA permission is granted; on resume it also notifies the current page. On destroy it
 * stops every player. Separate sparse maps keep a payload, hide parameters and an enabled flag for
 * each integer index.
 */
package com.syvonix.lib.applet.camera3

import androidx.collection.SparseArrayCompat
import com.syvonix.lib.applet.scan.camera.CameraController
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.model.CameraHideParams
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.syvonix.lib.applet.utils.BinderFactory
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor is private; instances come from getInstance.
 */
class PlayerManager private constructor(private val host: Host) {

    companion object {
        private val holder = BinderFactory<PlayerManager>()

        /**
         * Lookup is keyed by host.activity, with the lambda supplying a new manager built on this
         * host.
         */
        fun getInstance(host: Host): PlayerManager {
            return holder.getOrCreate(host.activity) {
                PlayerManager(host)
            }
        }
    }

    /**
     * Ordered bottom to top; players.last is the top player.
     */
    private val players = LinkedList<CameraController<*>>()
    /**
     * Copy-on-write, so the loops in onPlayerAdded/onPlayerRemoved are not disturbed if a listener
     * changes the list during a callback.
     */
    private val listeners = CopyOnWriteArrayList<StackListener>()

    /**
     * Only true is stored; a missing index reads as disabled.
     */
    private val enabledFlags = SparseArrayCompat<Boolean>()

    /**
     * The presence of an entry, not its contents, is what isHidden checks.
     */
    private val hideParams = SparseArrayCompat<CameraHideParams>()

    private val payloads = SparseArrayCompat<JSONObject>()

    init {
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onPause() {
                if (isPermissionGranted(host.activity, "android.permission.CAMERA")) {
                    if (hasPlayers()) {
                        val topPlayer = getTopPlayer()
                        // The photo callback is detached only when the top player is ready.
                        if (topPlayer?.isReady() == true) {
                            topPlayer.setPhotoCallback(null)
                        }
                        if (getTopPlayer()?.isStopped() == false) {
                            getTopPlayer()?.pause()
                        }
                    }
                }
            }

            override fun onResume() {
                if (isPermissionGranted(host.activity, "android.permission.CAMERA")) {
                    if (hasPlayers()) {
                        // Only a paused top player is resumed, and the page event is sent only in
                        // that case. Its maxZoom field is filled from the status frameRatio.
                        if (getTopPlayer()?.isPaused() == true) {
                            getTopPlayer()?.resume()

                            host.getCurrentPage()?.pageCore?.also {
                                it.sendEvent(
                                    "onCameraInitDone",
                                    JSONObject().put("maxZoom", getTopPlayer()!!.getStatus().frameRatio).toString()
                                )
                            }
                        }
                    }
                }
            }

            override fun onDestroy() {
                stopAll()
            }
        })
    }

    fun getTopPlayer(): CameraController<*>? {
        return players.lastOrNull()
    }

    fun <T : CameraController<*>> getTopPlayerAs(): T? {
        @Suppress("UNCHECKED_CAST")
        return getTopPlayer() as? T
    }

    fun hasPlayers(): Boolean {
        return players.isNotEmpty()
    }

    fun stopAll() {
        // Stops players from the top of the stack down before clearing it.
        var i = players.size - 1
        while (i >= 0) {
            players[i--].stop()
        }
        players.clear()
        // Listeners are dropped as well, so any StackListener must be added again after stopAll.
        listeners.clear()
    }

    fun onPlayerAdded(player: CameraController<*>) {

        // Adding a player already in the stack does nothing and notifies no listener.
        if (!players.contains(player)) {
            if (players.isNotEmpty()) {
                players.last.pause()
            }
            players.add(player)
            for (listener in listeners) {
                listener.onPlayerAdded(player)
            }
        }
    }

    fun onPlayerRemoved(player: CameraController<*>) {
        // Checked before removal; removing a non-top player leaves the top running. Listeners are
        // told of the removal even if the player was not in the stack.
        val topChanged = player == players.lastOrNull()
        players.remove(player)
        if (topChanged) {
            if (players.isNotEmpty()) {
                players.last.resume()
            }
        }
        for (listener in listeners) {
            listener.onPlayerRemoved(player)
        }
    }

    interface StackListener {

        fun onPlayerAdded(player: CameraController<*>)

        fun onPlayerRemoved(player: CameraController<*>)
    }

    fun getPayload(index: Int): JSONObject? {
        return payloads[index]
    }

    fun putPayload(index: Int, payload: JSONObject) {
        payloads.put(index, payload)
    }

    fun getHideParams(index: Int): CameraHideParams {
        // Creates and stores empty params on first access, so merely reading params makes isHidden
        // true for that index.
        return hideParams[index]
            ?: CameraHideParams("").also {
                hideParams.put(index, it)
            }
    }

    fun removeHideParams(index: Int) {
        hideParams.remove(index)
    }

    fun isEnabled(index: Int): Boolean {
        // Defaults to false for indexes never set.
        return enabledFlags.get(index, false)
    }

    fun setFlag(index: Int, isEnabled: Boolean) {
        if (isEnabled) {
            enabledFlags.put(index, isEnabled)
        } else {
            enabledFlags.remove(index)
        }
    }

    /** A hidden camera keeps an entry in hideParams until it is shown again. */
    fun isHidden(index: Int): Boolean = hideParams.containsKey(index)

    fun setHidden(index: Int, hidden: Boolean) {
        // Hiding creates an entry through getHideParams; showing removes it.
        if (hidden) getHideParams(index) else removeHideParams(index)
    }

    /** Forgets what is kept for the camera of this webview. */
    fun removeCamera(index: Int) {
        // The enabled flag for this index is left unchanged.
        payloads.remove(index)
        removeHideParams(index)
    }
}
