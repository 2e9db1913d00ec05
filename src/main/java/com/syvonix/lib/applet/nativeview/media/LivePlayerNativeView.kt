/*
 * Connects a live-player native view to the implementation class the host registers under
 * "live-player". onCreateView builds that class by reflection, trying a constructor that takes the
 * Host first, then keeps the ILivePlayer and its event handler in fields. onUpdateView,
 * onDestroyView and onInvokeNativeViewTask act through those fields and do nothing before
 * creation. Named tasks go to the handler with their data and callback, and player events come
 * back through LivePlayerCallback as live_player_* events on the channel.
 */
package com.syvonix.lib.applet.nativeview.media

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class LivePlayerNativeView(val host: Host) : INativeView {

    /**
     * Set by onCreateView from livePlayer. Every task dispatch below is a no-op while it is null.
     */
    var eventHandler: ILivePlayer.EventHandler? = null
    var livePlayer: ILivePlayer? = null

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        // With no class registered, livePlayer keeps its current value, which is null on a fresh
        // instance, and a blank View is returned.
        val className = host.getNativeViewClassNames()?.get("live-player")
        if (className != null) {
            val clazz = Class.forName(className)
            // Prefer a constructor taking the Host, else fall back to the no-arg constructor.
            var player: ILivePlayer? = null
            // Any exception here leaves player null, for example when the class has no Host
            // constructor or that constructor throws. The code then falls through to the
            // no-argument attempt.
            try {
                player =
                    clazz.getConstructor(Host::class.java).newInstance(host) as ILivePlayer
            } catch (e: Exception) {
            }
            if (player == null) {
                // Unlike the Host attempt, this fallback catches nothing, so a failed
                // instantiation or a failed cast reaches the caller of onCreateView.
                player = clazz.newInstance() as ILivePlayer
            }
            livePlayer = player
        }
        // params.params is turned into LivePlayerParams by writing it to JSON and parsing that
        // back.
        val view = livePlayer?.onCreateLivePlayer(
            context,
            gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java),
            params,
            LivePlayerCallback(eventChannel)
        ) ?: View(context)
        // The handler is tied to this nativeViewId and view. It is null whenever livePlayer is
        // null.
        eventHandler = livePlayer?.onCreateEventHandler(
            context,
            params.nativeViewId,
            view
        )
        return view
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        livePlayer?.onDestroyLivePlayer(context, nativeViewId, view)
    }

    override fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Each branch runs only on an exact, case-sensitive match. Some names use "livePlayer" and
        // others "liveplayer", so a name with the other casing matches no branch and is ignored.
        when (invokeNativeViewTaskParams.eventName) {
            "livePlayerExitPictureInPicture" -> {
                eventHandler?.livePlayerExitPictureInPicture(
                    invokeNativeViewTaskParams.data,
                    callback
                )
            }
            "liveplayerPause" -> {
                eventHandler?.liveplayerPause(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerSnapshot" -> {
                eventHandler?.liveplayerSnapshot(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerStop" -> {
                eventHandler?.liveplayerStop(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerExitFullScreen" -> {
                eventHandler?.livePlayerExitFullScreen(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerResume" -> {
                eventHandler?.liveplayerResume(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerMute" -> {
                eventHandler?.livePlayerMute(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerPlay" -> {
                eventHandler?.livePlayerPlay(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerRequestFullScreen" -> {
                eventHandler?.liveplayerRequestFullScreen(invokeNativeViewTaskParams.data, callback)
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        // When there are no params, null is passed instead of parsing an empty map into
        // LivePlayerParams.
        livePlayer?.onUpdateLivePlayer(
            context,
            if (params.params.isNullOrEmpty())
                null
            else
                gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java),
            params,
            view
        )
    }

    /**
     * Maps each ILivePlayer callback to a live_player_* event name. Callbacks without arguments
     * send an empty map, so listeners always receive a map.
     */
    private class LivePlayerCallback(private val eventChannel: INativeView.EventChannel) :
        ILivePlayer.Callback {
        override fun onAudioVolumeNotify(params: Map<String, Any>) {
            eventChannel.send("live_player_audiovolumenotify", params)
        }

        override fun onEnterPictureInPicture() {
            eventChannel.send("live_player_enterpictureinpicture", emptyMap())
        }

        override fun onFullScreenChange(params: Map<String, Any>) {
            eventChannel.send("live_player_fullscreenchange", params)
        }

        override fun onLeavePictureInPicture() {
            eventChannel.send("live_player_leavepictureinpicture", emptyMap())
        }

        override fun onNetStatus(params: Map<String, Any>) {
            eventChannel.send("live_player_netstatus", params)
        }

        override fun onObjectFit(params: Map<String, Any>) {
            eventChannel.send("live_player_objectfit", params)
        }

        override fun onStateChange(params: Map<String, Any>) {
            eventChannel.send("live_player_statechange", params)
        }

    }
}
