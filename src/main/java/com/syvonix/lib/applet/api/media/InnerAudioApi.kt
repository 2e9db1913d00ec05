/*
 * Bridges "innerAudio" and "setInnerAudioOption" calls to a lazily built InnerAudioContextManager.
 * invoke routes by event, and dispatch then picks a handler from the "method" field of the
 * parameters. Each handler checks innerAudioContextId, and also data where the call needs it. It
 * then normalizes the values, calls the manager and reports success. speakerOn and mixWithOther
 * are public read-only state that only setInnerAudioOption writes.
 */
package com.syvonix.lib.applet.api.media

import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class InnerAudioApi(
    internal val host: Host
) :
    BaseApi(host.activity) {

    /**
     * The Lazy is kept as its own field so that onDestroy can test isInitialized() without
     * building a manager that was never used.
     */
    private val managerLazy = lazy { InnerAudioContextManager(this, host) }

    private val innerAudioContextManager: InnerAudioContextManager
        get() {
            return managerLazy.value
        }

    /**
     * Stays true until a setInnerAudioOption call arrives.
     */
    var speakerOn = true
        private set

    var mixWithOther: Boolean = true
        private set


    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("InnerAudioContextModule", "invoke $event, $param")
        // Events other than the two named in apis() reach the empty else branch, and the callback
        // is not invoked for them.
        when (event) {
            "innerAudio" -> {
                dispatch(param, callback)
            }
            "setInnerAudioOption" -> {
                handleSetOption(param, callback)
            }
            else -> {

            }
        }
    }

    /**
     * A missing key reads as true. For example, {"speakerOn":false,"mixWithOther":true} ends with
     * both flags false, because speaker off forces mixing off.
     */
    private fun handleSetOption(param: JSONObject, callback: ICallback) {
        speakerOn = param.optBoolean("speakerOn",true)
        mixWithOther = param.optBoolean("mixWithOther",true)
        if (!speakerOn) {
            mixWithOther = false
        }
        callback.onSuccess(null)
    }

    override fun apis(): Array<String> = arrayOf("innerAudio", "setInnerAudioOption")

    /**
     * Releases every context only if the manager was ever created, and leaves an untouched lazy
     * unevaluated.
     */
    override fun onDestroy() {
        if (managerLazy.isInitialized()) {
            innerAudioContextManager.releaseAll()
        }
    }

    private fun dispatch(param: JSONObject, callback: ICallback) {
        // An empty parameter object fails with no errMsg, unlike the per-method checks below.
        if (JsonUtils2.isEmpty(param)) {
            callback.onFail()
            return
        }
        // optString gives an empty string when "method" is missing, so such a request lands in
        // else and fails.
        when (param.optString("method")) {
            "create" -> {
                handleCreate(param, callback)
            }
            "destroy" -> {
                handleDestroy(param, callback)
            }
            "play" -> {
                handlePlay(param, callback)
            }
            "pause" -> {
                handlePause(param, callback)
            }
            "stop" -> {
                handleStop(param, callback)
            }
            "seek" -> {
                handleSeek(param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }

    private fun handleCreate(params: JSONObject, callback: ICallback) {
        val innerAudioContextId = params.optString("innerAudioContextId")
        // optString never returns null, so this check catches an id that is missing or
        // whitespace-only.
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        val data = params.optJSONObject("data")
        if (data == null || JsonUtils2.isEmpty(data)) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }

        val src = data!!.optString("src")
        // Only a non-empty src that is not an http or https URL is resolved through appConfig to a
        // local absolute path. For example, "audio/a.mp3" is resolved, while a network URL or an
        // empty string passes through unchanged.
        val dataSrc = if (src.isNotEmpty() && !URLUtil.isNetworkUrl(src)) {
            host.appConfig.getLocalFileAbsolutePath(context, src)
        } else {
            src
        }
        // A negative startTime is raised to 0.0, and handlePlay does not apply this clamp.
        val startTime = data.optDouble("startTime", 0.0).coerceAtLeast(0.0)
        val autoplay = data.optBoolean("autoplay")
        val loop = data.optBoolean("loop")
        val volume = data.optDouble("volume", 1.0)
        // The rate is clamped to the range 0.5 to 2.0, so 3.0 becomes 2.0 and 0.1 becomes 0.5.
        // Volume gets no clamp and is only narrowed to Float.
        val playbackRate = data.optDouble("playbackRate", 1.0).coerceAtLeast(0.5).coerceAtMost(2.0)

        innerAudioContextManager.create(
            id = innerAudioContextId,
            src = dataSrc,
            startTime = startTime,
            autoplay = autoplay,
            loop = loop,
            volume = volume.toFloat(),
            playbackRate = playbackRate.toFloat())

        // Success is reported once the manager's create has run, and create replaces any entry
        // that has the same id.
        callback.onSuccess(null)
    }

    /**
     * Because release keeps the entry, a later play, pause, stop or seek with this id still finds
     * the entry until a create with the same id replaces it.
     */
    private fun handleDestroy(params: JSONObject, callback: ICallback) {
        val innerAudioContextId = params.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        // The manager releases the context while keeping it in its list.
        innerAudioContextManager.release(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun handlePlay(params: JSONObject, callback: ICallback) {
        val innerAudioContextId = params.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        val data = params.optJSONObject("data")
        if (data == null || JsonUtils2.isEmpty(data)) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }

        val src = data!!.optString("src")
        // This check uses isNotBlank where create uses isNotEmpty, so a whitespace-only src passes
        // through unresolved here.
        val dataSrc = if (src.isNotBlank() && !URLUtil.isNetworkUrl(src)) {
            host.appConfig.getLocalFileAbsolutePath(context, src)
        } else {
            src
        }
        // When "isPlayMethod" is absent the value is true. When the key is present but not
        // readable as a boolean, optBoolean falls back to false.
        val isPlayMethod = if (data.has("isPlayMethod")) {
            data.optBoolean("isPlayMethod", false)
        } else {
            true
        }
        val startTime = data.optDouble("startTime", 0.0)
        val autoplay = data.optBoolean("autoplay")
        val loop = data.optBoolean("loop")
        val volume = data.optDouble("volume", 1.0)
        val playbackRate = data.optDouble("playbackRate", 1.0).coerceAtLeast(0.5).coerceAtMost(2.0)

        // update does nothing when no context has this id, yet the callback below still reports
        // success.
        innerAudioContextManager.update(
            id = innerAudioContextId,
            src = dataSrc,
            isPlayMethod = isPlayMethod,
            startTime = startTime,
            autoplay = autoplay,
            loop = loop,
            volume = volume.toFloat(),
            playbackRate = playbackRate.toFloat())

        callback.onSuccess(null)
    }

    private fun handlePause(params: JSONObject, callback: ICallback) {
        val innerAudioContextId = params.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        // An unknown id is a silent no-op for the manager, and success is still reported.
        innerAudioContextManager.pause(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun handleStop(params: JSONObject, callback: ICallback) {
        val innerAudioContextId = params.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        innerAudioContextManager.stop(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun handleSeek(params: JSONObject, callback: ICallback) {
        val innerAudioContextId = params.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        val data = params.optJSONObject("data")
        if (data == null || JsonUtils2.isEmpty(data)) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }

        // A missing "position" seeks to 0.0.
        val position = data!!.optDouble("position", 0.0)
        innerAudioContextManager.seek(innerAudioContextId, position)
        callback.onSuccess(null)
    }

    companion object

}
