/*
 * Keeps process-wide registries of live pushers and their sessions, keyed by string. Pushers come
 * from the class the host maps to "live-pusher" and are stored under a caller key. Sessions are
 * stored under the pusher's nativeViewId. Destroying a pusher and removing its session are
 * separate steps, so dropping one does not drop the other.
 */
package com.syvonix.lib.applet.media.video.callback

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession
import com.syvonix.lib.applet.page.PageCore

object LivePusherContainer2 {

    private val pushers = linkedMapOf<String, ILivePusher>()
    private val sessions = linkedMapOf<String, LivePusherSession>()

    fun createAndStore(
            host: Host,
            key: String,
    ): ILivePusher? {
        // On a failed instantiation nothing is stored and the caller gets null.
        return instantiatePusher(host)?.also {
            pushers[key] = it
        }
    }

    fun getSession(key: String): LivePusherSession? {
        return sessions[key]
    }

    fun removeSession(key: String): LivePusherSession? {
        return sessions.remove(key)
    }

    fun getPusher(key: String): ILivePusher? {
        return pushers[key]
    }

    fun destroyPusher(context: Context, key: String, view: View) {
        // When no pusher is stored under the key, onDestroyLivePusher is not called.
        pushers.remove(key)?.onDestroyLivePusher(context, key, view)
    }

    fun instantiatePusher(host: Host): ILivePusher? {
        try {
            // Returns null early when the host gives no class-name map or it lacks "live-pusher".
            val livePusherClassName = host.getNativeViewClassNames()?.get("live-pusher") ?: return null
            val livePusherClass = Class.forName(livePusherClassName)
            return try {
                // The Host constructor is tried first. Any failure there, including the cast, is
                // printed and falls back to the no-argument constructor.
                val constructor = livePusherClass.getConstructor(Host::class.java)
                constructor.newInstance(host) as ILivePusher
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: livePusherClass.newInstance() as ILivePusher
        } catch (e: Exception) {
            // This reached on a failed class lookup or a failed fallback construction, and returns
            // null.
            e.printStackTrace()
            return null
        }
    }

    fun createSession(
        host: Host,
        pusher: ILivePusher?,
        view: View?,
        source: PageCore?
    ): LivePusherSession? {
        if (pusher != null && view != null) {
            val session = LivePusherSession(host, pusher, view, source)

            val nativeViewId = pusher.showNativeViewParams.nativeViewId

            // Keyed by nativeViewId, so a second session for the same view overwrites the first.
            sessions[nativeViewId] = session

            return session
        }
        return null
    }
}
