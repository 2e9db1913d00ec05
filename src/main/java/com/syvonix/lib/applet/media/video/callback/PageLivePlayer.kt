package com.syvonix.lib.applet.media.video.callback

import android.view.View
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.media.video.callback.CallbackAdapters.JsonCallbackAdapter
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.nativeview.media.LivePlayerNativeView
import com.syvonix.lib.applet.page.PageCore
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** A page's live players, made by LivePlayerNativeView and kept by nativeViewId; same-layer ones draw on the page's surface. */
internal class LivePlayerViews(pageCore: PageCore) {
    private val pageRef = WeakReference(pageCore)
    val livePlayerViews: MutableMap<String, View> = LinkedHashMap()
    private val makers = HashMap<String, LivePlayerNativeView>()

    fun showLivePlayer(params: String?, callbackId: String?) {
        val pageCore = pageRef.get() ?: return
        val show = try { getGSon().fromJson(params, ShowNativeViewParams::class.java) } catch (e: Exception) { null } ?: return
        val id = show.nativeViewId
        val maker = LivePlayerNativeView(pageCore.host)
        val channel = INativeView.EventChannel { name, data ->
            pageRef.get()?.sendEvent("custom_event_onLivePlayerTask", getGSon().toJson(NativeViewEvent(name, id, data)))
        }
        livePlayerViews[id] = maker.onCreateView(pageCore.activity, show, channel)
        makers[id] = maker
        val ok = apiOkString("showLivePlayer")
        if (show.isSameLayer) pageCore.sendEvent(EmbeddedManager.buildCallbackEvent(id), ok) else pageCore.invokeCallback(callbackId, ok)
    }

    /** Runs a task the page asked for on one of its live players; unparseable or unknown ones are dropped. */
    fun invokeLivePlayerTask(params: String, callback: ICallback) {
        val pageCore = pageRef.get() ?: return
        val task = try { getGSon().fromJson(params, InvokeNativeViewTaskParams::class.java) } catch (e: Exception) { return }
        val view = livePlayerViews[task.nativeViewId] ?: return
        makers[task.nativeViewId]?.onInvokeNativeViewTask(pageCore.activity, task, view, JsonCallbackAdapter(callback))
    }
}

private val players = WeakHashMap<PageCore, LivePlayerViews>()

internal val PageCore.livePlayerContainer: LivePlayerViews
    get() = players.getOrPut(this) { LivePlayerViews(this) }

/** A live-player task the page asked for; a call without a callback is dropped. */
internal fun PageCore.invokeLivePlayerTask(params: String, callback: ICallback?) {
    livePlayerContainer.invokeLivePlayerTask(params, callback ?: return)
}

/** A task on one of the page's native views, found by its id among the live players, else given to the live pushers. */
internal fun PageCore.invokeNativeViewTask(params: String, callback: ICallback?) {
    val id = try { getGSon().fromJson(params, InvokeNativeViewTaskParams::class.java).nativeViewId } catch (e: Exception) { return }
    if (livePlayerContainer.livePlayerViews.containsKey(id)) invokeLivePlayerTask(params, callback) else invokeLivePusherTask(params, callback)
}
