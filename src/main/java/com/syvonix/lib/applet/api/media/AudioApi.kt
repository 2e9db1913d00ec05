/*
 * Plays, pauses and stops a voice clip from a local file for the applet, keeping at most one audio
 * context alive at a time. Each context is keyed by its file path, and currentFilePath records
 * which one pause and stop act on. Starting a different file destroys the previous context before
 * creating the new one. It also answers a request for a fixed list of audio source names.
 */
package com.syvonix.lib.applet.api.media

import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmptyJsonObject
import org.json.JSONArray
import org.json.JSONObject

internal class AudioApi(private val host: Host) : BaseApi(
    host.activity
) {

    /**
     * Built on first access, which only happens in play, because pause and stop reach the manager
     * only after play has set currentFilePath.
     */
    private val manager: InnerAudioContextManager by lazy {
        InnerAudioContextManager(
            null,
            host
        )
    }

    /**
     * Path of the clip last played, which is also that context's id in the manager.
     */
    private var currentFilePath: String? = null

    override fun apis(): Array<String> {
        return arrayOf(
            "playVoice",
            "pauseVoice",
            "stopVoice",
            "getAvailableAudioSources"
        )
    }

    private fun play(param: JSONObject, callback: ICallback) {
        // An empty parameter object fails with no message.
        if (isEmptyJsonObject(param)) {
            callback.onFail()
            return
        }
        val filePath = localPath(param.optString("filePath"))
        if (filePath.isNullOrBlank()) {
            callback.onFail()
            return
        }
        val duration: Long = param.optLong("duration")
        if (duration <= 0L) {
            fail(callback, "duration invalid")
            return
        }
        val contextId = filePath; // contextId == filePath
        var innerAudioContext = manager.findById(contextId)
        // No context exists for this path, so the previous path's context is destroyed first to
        // keep only one alive. A new context is then created with autoplay off and updated with
        // the same path and duration.
        if (innerAudioContext == null) {
            currentFilePath?.also {
                manager.destroy(it)
            }
            currentFilePath = filePath;
            manager.create(
                src = filePath,
                id = contextId,
                startTime = 0.0,
                autoplay = false,
                loop = false,
                volume = 1.0f,
                playbackRate = 1.0f,
                position = duration,
                listener = object : InnerAudioContext.PlaybackCallback {
                    // Destroys this path's context once playback reports that it has reached its
                    // end.
                    override fun onReached() {
                        manager.destroy(filePath)
                    }
                })
            manager.update(
                contextId, filePath, true,
                false,
                0.0,
                false,
                1f,
                1f,
                duration
            )
        } else {
            // A context already exists for this path, so it is replayed with the same values
            // instead of being created again.
            currentFilePath = filePath;
            innerAudioContext.play(
                filePath,
                false,
                true,
                0.0,
                false,
                1f,
                1f,
                duration
            )
        }
        // Success is reported as soon as these calls return.
        callback.onSuccess(null)
    }

    private fun pause(callback: ICallback) {
        val filePath = currentFilePath
        // Nothing has been played yet, or stop has already cleared the path.
        if (filePath.isNullOrBlank()) {
            callback.onFail()
        } else {
            manager.pause(filePath)
            callback.onSuccess(null)
        }
    }

    private fun stop(callback: ICallback) {
        val filePath = currentFilePath
        if (filePath.isNullOrBlank()) {
            callback.onFail()
        } else {
            // Clearing the path makes a later pause or stop fail until play runs again.
            manager.destroy(filePath)
            currentFilePath = null
            callback.onSuccess(null)
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Event names outside the four listed in apis() fall through without any callback.
        when (event) {
            "playVoice" -> play(param, callback)
            "pauseVoice" -> pause(callback)
            "stopVoice" -> stop(callback)
            "getAvailableAudioSources" -> getAvailableAudioSources(callback)
        }
    }

    private fun localPath(scheme: String?): String? {
        if (scheme.isNullOrBlank()) {
            return null
        }
        if (URLUtil.isNetworkUrl(scheme)) {
            return null
        }
        if (scheme.startsWith("finfile://")) {
            return host.appConfig.getLocalFileAbsolutePath(context, scheme)
        }
        return null
    }

    private fun getAvailableAudioSources(callback: ICallback) {
        // The list is fixed and is not queried from the device.
        val data = JSONObject()
        data.put(
            "audioSources", JSONArray()
                .put("auto")
                .put("mic")
                .put("camcorder")
                .put("voice_recognition")
                .put("voice_communication")
        )
        data.put("errMsg", "getAvailableAudioSources:ok")
        callback.onSuccess(data)
    }

    companion object
}
