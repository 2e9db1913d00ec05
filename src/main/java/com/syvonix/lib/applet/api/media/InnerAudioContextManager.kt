package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.main.host.Host

internal class InnerAudioContextManager(
    val innerAudioApi: InnerAudioApi?,
    val host: Host
) {

    /**
     * Contexts are looked up by id with a linear scan; create keeps ids unique by removing any
     * earlier entry with the same id.
     */
    private val innerAudioContexts: MutableList<InnerAudioContext> by lazy {
        ArrayList<InnerAudioContext>()
    }

    fun findById(id: String): InnerAudioContext? {
        return this.innerAudioContexts.find {
            it.getContextId() == id
        }
    }

    /**
     * Releases every context but leaves them in the list, so later calls by id still find the
     * released instances.
     */
    fun releaseAll() {
        innerAudioContexts.forEach {
            it.destroy()
        }
    }

    // Releases the audio context with the given id, keeping it in the list.
    fun release(id: String) {
        findById(id)?.destroy()
    }

    fun pause(id: String) {
        findById(id)?.pause(true)
    }

    fun stop(id: String) {
        findById(id)?.stop()
    }

    /**
     * Stops and releases the context, then drops it from the list.
     */
    fun destroy(id: String) {
        findById(id)?.let {
            // Dropped first, so a stop callback that destroys this id again finds nothing.
            innerAudioContexts.remove(it)
            it.stop()
            it.destroy()
        }
    }

    /**
     * Position is passed through as given, with both flags true; no clamping happens at this
     * level.
     */
    fun seek(id: String, position: Double) {
        findById(id)?.seek(true, position, true)
    }

    fun update(
        id: String,
        src: String,
        isPlayMethod: Boolean,
        autoplay: Boolean,
        startTime: Double,
        loop: Boolean,
        volume: Float,
        playbackRate: Float,
        position: Long? = null
    ) {
        findById(id)?.play(src, autoplay, isPlayMethod, startTime, loop, volume, playbackRate, position)
    }

    fun create(
        id: String,
        src: String,
        startTime: Double,
        autoplay: Boolean,
        loop: Boolean,
        volume: Float,
        playbackRate: Float,
        position: Long? = null,
        listener: InnerAudioContext.PlaybackCallback? = null
    ) {
        // Replacing by id means a second create with the same id stops and releases the old entry
        // and discards it from the list.
        findById(id)?.destroy()
        innerAudioContexts.removeAll { it.getContextId() == id }
        // playPending is always false for contexts created here, whatever autoplay says.
        val innerAudioContext = InnerAudioContext(
            api = innerAudioApi,
            activity = host.activity,
            host = host,
            contextId = id,
            src = src,
            startTime = startTime,
            loop = loop,
            autoplay = autoplay,
            playPending = false,
            volume = volume,
            speed = playbackRate,
            stopAt = position,
            stopCallback = listener
        )
        innerAudioContexts.add(innerAudioContext)
    }
}
