/*
 * Connects a live-pusher native view to the implementation class the host registers under
 * "live-pusher". onCreateView builds that class by reflection, trying a Host-taking constructor
 * before the no-argument one. It stores the ILivePusher and the event handler it returns, and the
 * other overrides use both. Before creation, or when no class is registered, updates, destruction
 * and tasks do nothing. Tasks arrive by name and go to the handler, and pusher events come back
 * through LivePusherCallback as live_pusher_* events on the channel.
 */
package com.syvonix.lib.applet.nativeview.media

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class LivePusherNativeView(val host: Host) : INativeView {

    /**
     * Assigned only in onCreateView. A later onCreateView on the same instance replaces it, along
     * with eventHandler.
     */
    var livePusher: ILivePusher? = null
    var eventHandler: ILivePusher.EventHandler? = null

    companion object {}

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        // A null class map or a missing "live-pusher" entry skips the reflection step. A blank
        // View is returned when livePusher is still null.
        val className = host.getNativeViewClassNames()?.get("live-pusher")
        if (className != null) {
            val clazz = Class.forName(className)
            // Prefer a constructor taking the Host, else fall back to the no-arg constructor.
            var pusher: ILivePusher? = null
            // Exceptions are caught and dropped so that the no-argument constructor is tried next.
            // They include a missing Host constructor, one that throws, and a failed cast.
            try {
                pusher =
                    clazz.getConstructor(Host::class.java).newInstance(host) as ILivePusher
            } catch (e: Exception) {
            }
            if (pusher == null) {
                // No catch here, so a class with neither usable constructor makes onCreateView
                // throw.
                pusher = clazz.newInstance() as ILivePusher
            }
            livePusher = pusher
        }
        // The params go through a JSON round trip to become LivePusherParams. The callback wraps
        // this view's event channel so pusher events reach it.
        val view = livePusher?.onCreateLivePusher(
            context,
            gSon.fromJson(gSon.toJson(params.params), LivePusherParams::class.java),
            params,
            LivePusherCallback(eventChannel)
        ) ?: View(context)
        // Built for this nativeViewId and the view just created. The handler stays null if there
        // is no pusher.
        eventHandler = livePusher?.onCreateEventHandler(
            context,
            params.nativeViewId,
            view
        )
        return view
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        // Only the pusher is told. livePusher and eventHandler keep their references after this
        // call.
        livePusher?.onDestroyLivePusher(context, nativeViewId, view)
    }

    override fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Each branch passes the task data and the caller's callback straight to the matching
        // handler method. An unknown name, or a null handler, means the callback is never invoked
        // here.
        when (invokeNativeViewTaskParams.eventName) {
            "livePusherStopPreview" -> {
                eventHandler?.livePusherStopPreview(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherPauseBGM" -> {
                eventHandler?.livePusherPauseBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherResumeBGM" -> {
                eventHandler?.livePusherResumeBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSetBGMVolume" -> {
                eventHandler?.livePusherSetBGMVolume(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherResume" -> {
                eventHandler?.livePusherResume(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherToggleTorch" -> {
                eventHandler?.livePusherToggleTorch(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSetMICVolume" -> {
                eventHandler?.livePusherSetMICVolume(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStopBGM" -> {
                eventHandler?.livePusherStopBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherPause" -> {
                eventHandler?.livePusherPause(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStart" -> {
                eventHandler?.livePusherStart(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStartPreview" -> {
                eventHandler?.livePusherStartPreview(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherPlayBGM" -> {
                eventHandler?.livePusherPlayBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStop" -> {
                eventHandler?.livePusherStop(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSnapshot" -> {
                eventHandler?.livePusherSnapshot(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSwitchCamera" -> {
                eventHandler?.livePusherSwitchCamera(invokeNativeViewTaskParams.data, callback)
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        // Null or empty params reach the pusher as null instead of a LivePusherParams built from
        // nothing.
        livePusher?.onUpdateLivePusher(
            context,
            if (params.params.isNullOrEmpty())
                null
            else
                gSon.fromJson(gSon.toJson(params.params), LivePusherParams::class.java),
            params,
            view
        )
    }

    /**
     * Maps each ILivePusher callback to a live_pusher_* event. The BGM start and complete
     * callbacks carry no data and send an empty map. The others forward their map unchanged.
     */
    private class LivePusherCallback(private val eventChannel: INativeView.EventChannel) :
        ILivePusher.Callback {
        override fun onAudioVolumeNotify(params: Map<String, Any>) {
            eventChannel.send("live_pusher_audiovolumenotify", params)
        }

        override fun onBgmComplete() {
            eventChannel.send("live_pusher_bgmcomplete", emptyMap())
        }

        override fun onBgmProgress(params: Map<String, Any>) {
            eventChannel.send("live_pusher_bgmprogress", params)
        }

        override fun onBgmStart() {
            eventChannel.send("live_pusher_bgmstart", emptyMap())
        }

        override fun onError(params: Map<String, Any>) {
            eventChannel.send("live_pusher_error", params)
        }

        override fun onNetStatus(params: Map<String, Any>) {
            eventChannel.send("live_pusher_netstatus", params)
        }

        override fun onStateChange(params: Map<String, Any>) {
            eventChannel.send("live_pusher_statechange", params)
        }
    }

}
