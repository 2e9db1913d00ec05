/*
 * Keeps process-wide registries of live players and their sessions in insertion-ordered maps.
 * Players are built by reflection from the host's "live-player" class name and stored under a key
 * the caller gives. Sessions are stored under the player's nativeViewId, so the two maps need not
 * share keys. Removing a session and destroying a player are separate calls, and neither triggers
 * the other.
 */
package com.syvonix.lib.applet.media.video.callback

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.container.pip.LivePlayerSession
import com.syvonix.lib.applet.page.PageCore

object LivePlayerContainer2 {

    private val players = linkedMapOf<String, ILivePlayer>()
    private val sessions = linkedMapOf<String, LivePlayerSession>()

    fun createAndStore(
            host: Host,
            key: String,
    ): ILivePlayer? {
        // When instantiation returns null, nothing is stored and null is returned.
        return instantiatePlayer(host)?.also {
            players[key] = it
        }
    }

    fun getSession(key: String): LivePlayerSession? {
        return sessions[key]
    }

    fun removeSession(key: String): LivePlayerSession? {
        return sessions.remove(key)
    }

    fun getPlayer(key: String): ILivePlayer? {
        return players[key]
    }

    fun destroyPlayer(context: Context, key: String, view: View) {
        // The player is removed before its destroy hook runs, so a second call with the same key
        // does nothing.
        players.remove(key)?.onDestroyLivePlayer(context, key, view)
    }

    fun instantiatePlayer(host: Host): ILivePlayer? {
        try {
            // Returns null without loading any class when the host has no class-name map or no
            // "live-player" entry.
            val livePlayClassName = host.getNativeViewClassNames()?.get("live-player") ?: return null
            val livePlayClass = Class.forName(livePlayClassName)
            return try {
                // The Host constructor is tried first. If it is missing, throws, or yields
                // something that is not an ILivePlayer, the error is printed and the no-argument
                // constructor is used instead.
                val constructor = livePlayClass.getConstructor(Host::class.java)
                constructor.newInstance(host) as ILivePlayer
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: livePlayClass.newInstance() as ILivePlayer
        } catch (e: Exception) {
            // This catch covers a failing Class.forName and a failing no-argument fallback, and
            // both give null.
            e.printStackTrace()
            return null
        }
    }

    fun createSession(
        host: Host,
        player: ILivePlayer?,
        view: View?,
        source: PageCore?
    ): LivePlayerSession? {
        // Either argument being null means no session is created and nothing is stored.
        if (player != null && view != null) {
            val session = LivePlayerSession(host, player, view, source)

            val nativeViewId = player.showNativeViewParams.nativeViewId

            // A later session with the same nativeViewId replaces the earlier one.
            sessions[nativeViewId] = session

            return session
        }
        return null
    }
}
