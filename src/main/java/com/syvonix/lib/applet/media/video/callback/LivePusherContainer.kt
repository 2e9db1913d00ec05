/*
 * Hosts a page's live pushers as child views and serves the page's show, update, remove and task
 * requests, replying through pageCore callbacks or events. showLivePusher parses the JSON and
 * refuses a second pusher while one is present. addLivePusher then creates the pusher through
 * LivePusherContainer2, wraps its view in a FrameLayout tagged with the nativeViewId, and records
 * the inner view in livePusherViews under that id. The show result is sent only after the pusher
 * reports permission completion, plus 200 ms. Host lifecycle events and the explicit pause/resume
 * calls stop and restart preview and pushing; a per-pusher autoPushIfResume flag records whether
 * pushing should restart. attachPageCore must run first, because pageCore is lateinit.
 */
package com.syvonix.lib.applet.media.video.callback

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.callback.CallbackAdapters.JsonCallbackAdapter
import com.syvonix.lib.applet.media.video.callback.CallbackAdapters.PusherPipListener
import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.widget.ContainerLayout
import org.json.JSONObject

/**
 * The view is built from a Host instead of the standard View constructors, so the ViewConstructor
 * lint check is suppressed and the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class LivePusherContainer(private val host: Host) :
    ContainerLayout(host.activity) {

    /**
     * Set only by attachPageCore; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pageCore: PageCore

    /**
     * resume() sets this true and pause() sets it false. The host onResume observer restarts
     * pushers only while it is true, so after pause() a host resume does nothing until resume() is
     * called.
     */
    private var isActive = false

    /**
     * Keyed by nativeViewId; each value is the pusher's own view, not the wrapping FrameLayout
     * that carries the id as its tag. Any entry here makes showLivePusher reject further pushers.
     */
    val livePusherViews: MutableMap<String, View> = LinkedHashMap()

    /**
     * Sent as the task data when start and stop calls come from page lifecycle handling rather
     * than from invokeLivePusherTask.
     */
    private val controlParams = mapOf("CONTROL_TYPE" to "byPageLifecycle")

    /**
     * Name of the boolean that stopPusher stores on each pusher and dispatchPageResume reads back
     * to decide whether to restart pushing.
     */
    private val autoPushKey = "autoPushIfResume"

    /**
     * Resizes and repositions an existing pusher. Each style field goes through convertLayoutSize
     * and then calculatePx. Nothing changes when style is null, when no wrapper carries the id, or
     * when its layout params are not FrameLayout params.
     */
    private fun applyLayoutStyle(params: ShowNativeViewParams) {
        val style = params.style
        FLog.d("LivePusherContainer", "updateLivePusherLocation style=$style")
        if (style != null) {
            // The match is the wrapper FrameLayout created in addLivePusher, whose layout params
            // are the lp built there.
            val controlView = findViewWithTag<View>(params.nativeViewId)
            (controlView?.layoutParams as? FrameLayout.LayoutParams)?.run {
                width =
                    NumberUtils.calculatePx(style.width?.let { NumberUtils.convertLayoutSize(it, context) })!!
                height =
                    NumberUtils.calculatePx(style.height?.let { NumberUtils.convertLayoutSize(it, context) })!!
                leftMargin =
                    NumberUtils.calculatePx(style.left?.let { NumberUtils.convertLayoutSize(it, context) })!!
                topMargin =
                    NumberUtils.calculatePx(style.top?.let { NumberUtils.convertLayoutSize(it, context) })!!
            }
            controlView?.requestLayout()
        }
    }

    /**
     * Reports true at once for an id already in the map, without adding a view. Reports false when
     * there is no context or creation fails. Otherwise it reports true only when the pusher's
     * permission-complete state arrives.
     */
    private fun addLivePusher(
        params: ShowNativeViewParams,
        callback: (Boolean) -> Unit
    ) {
        if (livePusherViews.containsKey(params.nativeViewId)) {
            callback(true)
            return
        }

        if (context == null) {
            callback(false)
            return
        }

        // Round-trips the loosely typed params through Gson to get a LivePusherParams.
        val livePusherParams =
            getGSon().fromJson(getGSon().toJson(params.params), LivePusherParams::class.java)
        // The key is built from the page and the push url. It is compared with the key of the
        // pusher currently in picture-in-picture.
        val cacheKey =
            LivePusherSession.buildUrl(pageCore, livePusherParams?.url)
        // True only when a pusher is in PiP and its cacheKey equals this one; an empty key never
        // counts as a match.
        var iLivePip = if (cacheKey.isNotEmpty()) {
            PlayerWindowManager.livePusherInPipMode?.run {
                cacheKey == this.cacheKey
            } ?: false
        } else {
            false
        }
        // Any PiP pusher is closed before the new one is created. The match found above is kept so
        // attachPusher can call exitPip on the new session.
        PlayerWindowManager.closeLivePusherPipMode(host)
        val pusher =
            LivePusherContainer2.createAndStore(pageCore.host, params.nativeViewId)
        // Without a pusher, failure is reported and nothing is added to the layout or the map.
        if (pusher == null) {
            callback(false)
            return
        }
        val style = params.style
        // The lambda ignores the state map it gets and always reports success, posted 200 ms later
        // on this view.
        val view = pusher.onCreateLivePusher(context,
            livePusherParams,
            params,
            createPusherCallback(params.nativeViewId) {
                postDelayed({
                    callback(true)
                }, 200)
            })
        FLog.d("LivePusherContainer", "addLivePusher style=$style")
        // Size and margins come from the same conversion as in applyLayoutStyle and apply to the
        // wrapper, not to the pusher view.
        val lp = FrameLayout.LayoutParams(
            NumberUtils.calculatePx(style?.width?.let { NumberUtils.convertLayoutSize(it, context) })!!,
            NumberUtils.calculatePx(style?.height?.let { NumberUtils.convertLayoutSize(it, context) })!!
        )
        lp.leftMargin =
            NumberUtils.calculatePx(style?.left?.let { NumberUtils.convertLayoutSize(it, context) })!!
        lp.topMargin =
            NumberUtils.calculatePx(style?.top?.let { NumberUtils.convertLayoutSize(it, context) })!!

        // The tag keeps isSameLayer on the view, so updateLivePusher can recover it later. The
        // pusher view fills its wrapper (-1, -1 is MATCH_PARENT). The wrapper is tagged with the
        // id so removeLivePusher and applyLayoutStyle can find it.
        view.run {
            setTag(R.id.fin_live_same_layer, params.isSameLayer)
            updateViewVisibility(this, params.isSameLayer, livePusherParams?.hide)
            val frameLayout = FrameLayout(this@LivePusherContainer.context)
            frameLayout.tag = params.nativeViewId
            frameLayout.addView(this, FrameLayout.LayoutParams(-1, -1))
            addView(frameLayout, lp)
        }
        // Stored only after the view is in the hierarchy, so lifecycle dispatch and task calls
        // find both the view and the pusher.
        livePusherViews[params.nativeViewId] = view
        attachPusher(pusher, view, iLivePip)
    }

    /**
     * For each pusher, makes an event handler over its view, reports the resume, and always
     * restarts preview. Pushing restarts only if stopPusher set autoPushIfResume and the state now
     * reads 34. An id with no pusher is skipped through the safe calls.
     */
    private fun dispatchPageResume(isInRecording: Boolean) {
        livePusherViews.forEach { entry ->
            val pusher = LivePusherContainer2.getPusher(entry.key)
            val eventHandler =
                pusher?.onCreateEventHandler(context, entry.key, entry.value)
            pusher?.onPageResume(isInRecording)
            eventHandler?.livePusherStartPreview(controlParams, EmptyNativeViewCallback())
            if (pusher?.getBooleanValue(autoPushKey) == true && pusher.getState() == 34) {
                eventHandler?.livePusherStart(controlParams, EmptyNativeViewCallback())
            }
        }
    }

    /**
     * Reports the pause to each pusher, then lets stopPusher record the restart flag and choose
     * between stop and stop-preview.
     */
    private fun dispatchPagePause(isInRecording: Boolean) {
        livePusherViews.forEach { entry ->
            val pusher = LivePusherContainer2.getPusher(entry.key)
            val eventHandler =
                pusher?.onCreateEventHandler(context, entry.key, entry.value)
            pusher?.onPagePause(isInRecording)
            stopPusher(pusher, eventHandler)
        }
    }

    /**
     * Added in onAttachedToWindow and removed in onDetachedFromWindow. A host pause always pauses
     * the pushers with isInRecording false, while a host resume is gated by isActive.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onPause() {
            super.onPause()
            dispatchPagePause(isInRecording = false)
        }

        override fun onResume() {
            super.onResume()
            if (isActive) {
                dispatchPageResume(isInRecording = false)
            }
        }

    }

    fun getPageCoreId(): Int {
        return pageCore.getPageCoreId()
    }

    /**
     * Sends both a live_pusher_error event and a failure response with errno 1107001. Same-layer
     * views get the response through the embedded callback event for their nativeViewId; others
     * get it through callbackId.
     */
    fun rejectExtraPusher(
        params: ShowNativeViewParams,
        callbackId: String?
    ) {
        sendLivePusherEvent("live_pusher_error", params.nativeViewId, mapOf("errMsg" to ("can insert only one pusher"), "errno" to 1107001))

        val response = JSONObject()
        response.put("errMsg", "showLivePusher:fail can insert only one pusher")
        response.put("errno", 1107001)
        if (params.isSameLayer) { //同层渲染
            pageCore.sendEvent(EmbeddedManager.buildCallbackEvent(params.nativeViewId), response.toString())
        } else {
            pageCore.invokeCallback(callbackId, response.toString())
        }
    }

    /**
     * Routes the result like rejectExtraPusher: same-layer views get an embedded callback event,
     * others get callbackId, and only one path is taken.
     */
    fun reportShowResult(
        params: ShowNativeViewParams,
        callbackId: String?,
        isSuccess: Boolean
    ) {
        FLog.d("LivePusherContainer", "showLivePusher  isSuccess=$isSuccess isSameLayer=${params.isSameLayer}")
        if (params.isSameLayer) { //同层渲染
            if (isSuccess) {
                pageCore.sendEvent(
                    EmbeddedManager.buildCallbackEvent(params.nativeViewId),
                    apiOkString("showLivePusher")
                )
            } else {
                pageCore.sendEvent(
                    EmbeddedManager.buildCallbackEvent(params.nativeViewId),
                    apiFailString("showLivePusher")
                )
            }
            return
        }
        if (isSuccess) {
            pageCore.invokeCallback(callbackId, apiOkString("showLivePusher"))
        } else {
            pageCore.invokeCallback(callbackId, apiFailString("showLivePusher"))
        }
    }

    /**
     * Nothing happens if createSession returns null. Otherwise the cache key is computed before
     * exitPip runs for a pusher that was in PiP, and the session is registered as pageCore's
     * picture-in-picture listener.
     */
    fun attachPusher(pusher: ILivePusher, view: View, isInPip: Boolean) {
        val session = LivePusherContainer2.createSession(
            host = host,
            pusher = pusher,
            view = view,
            source = pageCore
        )
        session?.run {
            computeCacheKey()
            if (isInPip) {
                session.exitPip(session, false)
            }
            setPictureInPLaunchListener(session)
        }
    }

    /**
     * Treats pusher states 32 and 37 as paused; a null pusher gives false, since null equals
     * neither number.
     */
    fun isPusherPaused(pusher: ILivePusher?): Boolean {
        return pusher?.getState() == 32 || pusher?.getState() == 37
    }

    /**
     * Sets autoPushIfResume true when the pusher is paused, or when autopush is on and the state
     * is 34; otherwise it sets it false. Then a paused pusher gets livePusherStop and any other
     * gets livePusherStopPreview. Example: state 32 sets the flag and sends livePusherStop; a
     * later resume starts pushing only if the state then reads 34.
     */
    fun stopPusher(pusher: ILivePusher?, eventHandler: ILivePusher.EventHandler?) {
        if (isPusherPaused(pusher)
            || (pusher?.getLivePusherParams()?.autopush == true && pusher.getState() == 34)
        ) {
            pusher?.setBooleanValue(autoPushKey, true)
        } else {
            pusher?.setBooleanValue(autoPushKey, false)
        }

        if (isPusherPaused(pusher)) {
            eventHandler?.livePusherStop(controlParams, EmptyNativeViewCallback())
        } else {
            eventHandler?.livePusherStopPreview(controlParams, EmptyNativeViewCallback())
        }
    }

    private fun setPictureInPLaunchListener(session: LivePusherSession) {
        pageCore.setPictureInPictureListener(PusherPipListener(session))
    }

    /**
     * Fails on a null or unparsable body, an unknown id or a missing pusher. isSameLayer is taken
     * from the tag stored at creation (false if absent), overriding the update JSON. Visibility
     * changes only when the params parse to a non-null object. The pusher update runs before the
     * wrapper is relaid out.
     */
    fun updateLivePusher(params: String?, callbackId: String?) {
        FLog.d("LivePusherContainer", "updateLivePusher params=$params callbackId=$callbackId")
        val showNativeViewParams = try {
            getGSon().fromJson(params, ShowNativeViewParams::class.java) ?: run {
                pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
                return
            }

        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
            return
        }
        val pusherView = livePusherViews[showNativeViewParams.nativeViewId]
        if (pusherView == null) {
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
            return
        }
        val pusher = LivePusherContainer2.getPusher(showNativeViewParams.nativeViewId)
        pusher?.run {
            val pusherParams =
                getGSon().fromJson(getGSon().toJson(showNativeViewParams.params), LivePusherParams::class.java)
            pusherParams?.let {
                val isSameLayer = pusherView.getTag(R.id.fin_live_same_layer) as? Boolean
                showNativeViewParams.isSameLayer = isSameLayer ?: false
                updateViewVisibility(pusherView, showNativeViewParams.isSameLayer, pusherParams.hide)
            }

            onUpdateLivePusher(this@LivePusherContainer.context, pusherParams, showNativeViewParams, pusherView)
            applyLayoutStyle(showNativeViewParams)
            pageCore.invokeCallback(callbackId, apiOkString("updateLivePusher"))
            return
        }
        pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
    }

    /**
     * Only one pusher fits in each container: any existing entry, even one with the same id, leads
     * to rejectExtraPusher rather than addLivePusher.
     */
    fun showLivePusher(params: String?, callbackId: String?) {
        FLog.d("LivePusherContainer", "showLivePusher params=$params callbackId=$callbackId")
        val showNativeViewParams = try {
            getGSon().fromJson(params, ShowNativeViewParams::class.java) ?: run {
                pageCore.invokeCallback(callbackId, apiFailString("showLivePusher"))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showLivePusher"))
            return
        }
        //插入多个
        if (livePusherViews.isNotEmpty()) {
            rejectExtraPusher(showNativeViewParams, callbackId)
            FLog.d("LivePusherContainer", "showLivePusher one more apiFailString")
            return
        }
        // The reply is deferred until addLivePusher reports, so a pusher waiting on permission
        // leaves the page without a reply until then.
        addLivePusher(showNativeViewParams) {
            FLog.d("LivePusherContainer", "onPusherViewComplete  isPusherViewComplete=$it")
            reportShowResult(showNativeViewParams, callbackId, it)
        }
    }

    /**
     * Hidden or same-layer pushers become INVISIBLE, which keeps their layout space. Only a
     * non-same-layer pusher with hide false or null is shown.
     */
    private fun updateViewVisibility(view: View, isSameLayer: Boolean, hide: Boolean?) {
        FLog.d("LivePusherContainer", "updateLivePusherView isSameLayer=$isSameLayer  hide=$hide")
        //是否隐藏
        if (hide == true) {
            view.visibility = View.INVISIBLE
        } else if (isSameLayer) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Tears down in order: the pusher is destroyed with its view, then the tagged wrapper is
     * removed from this layout, then the map entry is dropped.
     */
    fun removeLivePusher(params: String?, callbackId: String?) {
        FLog.d("LivePusherContainer", "removeLivePusher params=$params callbackId=$callbackId")
        if (params == null) {
            pageCore.invokeCallback(callbackId, apiFailString("removeLivePusher"))
            return
        }
        val obj = JSONObject(params)
        val nativeViewId = obj.optString("nativeViewId")
        val pusherView = livePusherViews[nativeViewId]
        if (pusherView == null) {
            pageCore.invokeCallback(callbackId, apiFailString("removeLivePusher"))
            return
        }
        LivePusherContainer2.destroyPusher(context, nativeViewId, pusherView)
        removeView(findViewWithTag(nativeViewId))
        livePusherViews.remove(nativeViewId)
        pageCore.invokeCallback(callbackId, apiOkString("removeLivePusher"))
    }

    /**
     * Lifecycle events reach the pushers only while this view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    /**
     * Destroys every pusher and drops its session. PiP is closed only for the session that is
     * currently in PiP mode and whose isPushed is false. The map is cleared before the observer is
     * removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        livePusherViews.forEach {
            LivePusherContainer2.destroyPusher(context, it.key, it.value)
            // 释放player资源时若视频正在被当前session播放中，则退出画中画模式
            val session = LivePusherContainer2.removeSession(it.key)
            if (session?.isPushed()?.not() == true &&
                session == PlayerWindowManager.livePusherInPipMode
            ) {
                session.closePip()
            }
        }
        livePusherViews.clear()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    /**
     * While active, each session's pipEnabled is set true only if its pusher's state is 37, read
     * before the pushers are paused. isActive is cleared so host resumes will not restart them.
     */
    fun pause() {
        if (isActive) {
            livePusherViews.keys.forEach { key ->
                val session = LivePusherContainer2.getSession(key)
                val pusher = session?.pusher
                session?.pipEnabled = pusher?.getState() == 37
            }
        }
        isActive = false
        dispatchPagePause(true)
    }


    /**
     * Marks the container active and restarts preview, plus pushing where flagged, with
     * isInRecording true.
     */
    fun resume() {
        isActive = true
        dispatchPageResume(isInRecording = true)
    }

    /**
     * Must run before any call that reads pageCore.
     */
    fun attachPageCore(pageCore: PageCore, controller: AppConfig) {
        this.pageCore = pageCore
    }

    /**
     * Every pusher event goes out as the custom_event_onLivePusherTask page event. Its body is the
     * Gson JSON of NativeViewEvent, holding the event name, the view id and the data map.
     */
    fun sendLivePusherEvent(eventName: String, nativeViewId: String, data: Map<String, Any>) {
        pageCore.sendEvent(
            "custom_event_onLivePusherTask",
            getGSon().toJson(
                NativeViewEvent(
                    eventName,
                    nativeViewId,
                    data
                )
            )
        )
    }
    /**
     * 消息回调
     */
    fun createPusherCallback(nativeViewId: String, callback: ((Map<String, Any>) -> Unit)): ILivePusher.Callback {
        // Each pusher notification is forwarded to the page as a named event for this
        // nativeViewId. Only onStateChange adds handling of its own.
        return object : ILivePusher.Callback {
            override fun onAudioVolumeNotify(volume: Map<String, Any>) {
                sendLivePusherEvent("live_pusher_audiovolumenotify", nativeViewId, volume)
            }

            override fun onBgmComplete() {
                sendLivePusherEvent("live_pusher_bgmcomplete", nativeViewId, mapOf())
            }

            override fun onBgmProgress(progress: Map<String, Any>) {
                sendLivePusherEvent("live_pusher_bgmprogress", nativeViewId, progress)
            }

            override fun onBgmStart() {
                sendLivePusherEvent("live_pusher_bgmstart", nativeViewId, mapOf())
            }

            override fun onError(error: Map<String, Any>) {
                sendLivePusherEvent("live_pusher_error", nativeViewId, error)
            }

            override fun onNetStatus(status: Map<String, Any>) {
                sendLivePusherEvent("live_pusher_netstatus", nativeViewId, status)
            }

            override fun onStateChange(state: Map<String, Any>) {
                // Closes every PiP mode before forwarding when code equals 1001. The comparison
                // uses equals on Any, so only a value that equals Int 1001 matches; a Double
                // 1001.0 would not.
                if (state.containsKey("code") && state["code"] == 1001) {
                    PlayerWindowManager.closeAllPipMode(host)
                }

                // The permission-complete state goes only to the creator's callback, which
                // completes showLivePusher, and is not sent as a statechange event.
                if (state.containsKey("onPusherPermissionComplete")) {
                    FLog.d("LivePusherContainer", "onPusherPermissionComplete")
                    callback(state)
                    return
                }

                sendLivePusherEvent("live_pusher_statechange", nativeViewId, state)
            }
        }
    }

    /**
     * Runs a page task on the pusher's event handler. If parsing fails, or the pusher, view or
     * handler is missing, it returns without calling callback.
     */
    fun invokeLivePusherTask(params: String, callback: ICallback) {
        FLog.d("LivePusherContainer", "invokeLivePusherTask $params")
        val invokeParams =
            try {
                getGSon().fromJson(params, InvokeNativeViewTaskParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        val pusher = LivePusherContainer2.getPusher(invokeParams.nativeViewId)
        val pusherView = livePusherViews[invokeParams.nativeViewId]
        pusher?.run {
            pusherView?.run {
                val eventHandler =
                    onCreateEventHandler(this@LivePusherContainer.context, invokeParams.nativeViewId, this)
                eventHandler?.run {
                    dispatchPusherEvent(
                        eventHandler,
                        invokeParams,
                        JsonCallbackAdapter(callback)
                    )
                    return
                }
            }
        }
    }

    /**
     * Maps each known task name to the handler method of the same name and passes the page's data
     * and the JSON callback. An unknown name matches no branch, so jsonCallback is never called.
     */
    fun dispatchPusherEvent(
        eventHandler: ILivePusher.EventHandler,
        invokeParams: InvokeNativeViewTaskParams,
        jsonCallback: INativeView.ICallback
    ) {
        when (invokeParams.eventName) {
            "livePusherPause" -> {
                eventHandler.livePusherPause(invokeParams.data, jsonCallback)
            }
            "livePusherResume" -> {
                eventHandler.livePusherResume(invokeParams.data, jsonCallback)
            }
            "livePusherStart" -> {
                eventHandler.livePusherStart(invokeParams.data, jsonCallback)
            }
            "livePusherStartPreview" -> {
                eventHandler.livePusherStartPreview(invokeParams.data, jsonCallback)
            }
            "livePusherStop" -> {
                eventHandler.livePusherStop(invokeParams.data, jsonCallback)
            }
            "livePusherStopPreview" -> {
                eventHandler.livePusherStopPreview(invokeParams.data, jsonCallback)
            }
            "livePusherPauseBGM" -> {
                eventHandler.livePusherPauseBGM(invokeParams.data, jsonCallback)
            }
            "livePusherResumeBGM" -> {
                eventHandler.livePusherResumeBGM(invokeParams.data, jsonCallback)
            }
            "livePusherPlayBGM" -> {
                eventHandler.livePusherPlayBGM(invokeParams.data, jsonCallback)
            }
            "livePusherSetBGMVolume" -> {
                eventHandler.livePusherSetBGMVolume(invokeParams.data, jsonCallback)
            }
            "livePusherStopBGM" -> {
                eventHandler.livePusherStopBGM(invokeParams.data, jsonCallback)
            }
            "livePusherSnapshot" -> {
                eventHandler.livePusherSnapshot(invokeParams.data, jsonCallback)
            }
            "livePusherSwitchCamera" -> {
                eventHandler.livePusherSwitchCamera(invokeParams.data, jsonCallback)
            }
            "livePusherSetMICVolume" -> {
                eventHandler.livePusherSetMICVolume(invokeParams.data, jsonCallback)
            }
            "livePusherToggleTorch" -> {
                eventHandler.livePusherToggleTorch(invokeParams.data, jsonCallback)
            }
        }
    }
}
