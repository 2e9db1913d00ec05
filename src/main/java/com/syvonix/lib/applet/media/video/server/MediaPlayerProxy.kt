/*
 * Sits between the page-side VideoPlayer API and one engine. Page commands pass state guards
 * before reaching the engine, and engine events come back through the PlayerListener overrides.
 * Every state move except release goes through changeState, which records the state, tells the
 * state callback, starts or stops position updates and asks the manager to refresh its
 * notification. Prepare requests wait in a queue until the engine reports prepared. Release drops
 * the proxy from the manager.
 */
package com.syvonix.lib.applet.media.video.server

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.syvonix.lib.applet.media.video.BackgroundPlaybackListener
import com.syvonix.lib.applet.media.video.BufferingUpdateListener
import com.syvonix.lib.applet.media.video.CompletionListener
import com.syvonix.lib.applet.media.video.ErrorListener
import com.syvonix.lib.applet.media.video.InfoListener
import com.syvonix.lib.applet.media.video.PlayerEnv
import com.syvonix.lib.applet.media.video.PositionChangeCallback
import com.syvonix.lib.applet.media.video.PreparedCallback
import com.syvonix.lib.applet.media.video.PreparedListener
import com.syvonix.lib.applet.media.video.SeekCompleteListener
import com.syvonix.lib.applet.media.video.StateChangeCallback
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.server.android.FinAndroidMediaPlayer
import com.syvonix.lib.applet.modules.log.FLog
import java.util.LinkedList

/**
 * One player of the service: drives a media engine and reports to the page side. States: 0 idle,
 * 1 source set, 2 preparing, 3 prepared, 4 playing, 5 paused, 6 stopped, 7 completed, 8 error,
 * -1 released.
 */
internal class MediaPlayerProxy(
    private val pageId: Int,
    private val playerId: String,
    private val manager: AppPlayerManager
) : VideoPlayer, AbsFinMediaPlayer.PlayerListener {

    /** One registered callback; execute runs it if set and logs what it throws. */
    class Callback<T : Any> {
        /**
         * Null means execute does nothing. Each kind holds one callback, so a setter replaces the
         * earlier one.
         */
        var value: T? = null

        /**
         * Only Exception is caught and logged, so a failing listener does not cut short its
         * caller; for example, changeState still reaches manager.updateNotify. An Error still
         * propagates.
         */
        fun execute(name: String, block: (T) -> Unit) {
            val callback = value ?: return
            try {
                block(callback)
            } catch (e: Exception) {
                FLog.e(TAG, "$name failed", e)
            }
        }
    }

    private val engine: AbsFinMediaPlayer = FinAndroidMediaPlayer().also { it.playerListener = this }
    private var state = 0
    private var env: PlayerEnv? = null
    private var muted = false
    private var inBackground = false
    /**
     * Set only when onVideoViewPause did the pausing, so onVideoViewResume restarts that playback
     * and not a pause the page asked for.
     */
    private var pausedByView = false
    private var title: String? = null
    private var coverPath: String? = null
    /**
     * Callbacks wait here in FIFO order for preparation. onPrepared drains them, and reset and
     * release clear them, so callbacks for a dropped source never run.
     */
    private val pendingPrepared = LinkedList<PreparedCallback>()
    /**
     * One map holds three namespaces: setStyle("width", "10") stores the key "style.width",
     * setProperty uses "property.", and setAttribute uses the bare name.
     */
    private val attributes = HashMap<String, String>()

    private val stateCallback = Callback<StateChangeCallback>()
    /**
     * Unlike the other callbacks, this one is visible outside the class, as are isPositionUpdating
     * and positionUpdateHandler; the updater below is built with this proxy.
     */
    val positionCallback = Callback<PositionChangeCallback>()
    private val backgroundCallback = Callback<BackgroundPlaybackListener>()
    private val preparedCallback = Callback<PreparedListener>()
    private val infoCallback = Callback<InfoListener>()
    private val bufferingCallback = Callback<BufferingUpdateListener>()
    private val seekCallback = Callback<SeekCompleteListener>()
    private val completionCallback = Callback<CompletionListener>()
    private val errorCallback = Callback<ErrorListener>()

    var isPositionUpdating = false
        private set
    val positionUpdateHandler = Handler(Looper.getMainLooper())
    private val positionUpdater = PositionUpdateRunnable(this)

    /**
     * The state is stored before the callback runs, so a listener calling getState sees the new
     * value. Example: pause sets 5, tells the callback, clears isPositionUpdating, then updates
     * the notification.
     */
    private fun changeState(newState: Int) {
        state = newState
        stateCallback.execute("stateCallback") { it.onStateChanged(this, newState) }
        if (newState == 4) startPositionUpdates() else isPositionUpdating = false
        manager.updateNotify(this)
    }

    private fun startPositionUpdates() {
        if (isPositionUpdating) return
        isPositionUpdating = true
        positionUpdateHandler.post(positionUpdater)
    }

    override fun getPlayerId(): String = playerId

    override fun getPageId(): Int = pageId

    override fun getState(): Int = state

    override fun getTag(): String = engine.tag

    /**
     * The engine's position and duration are read only from prepared through completed (3..7).
     * Idle, source set, preparing, error and released report 0.
     */
    override fun getCurrentPosition(): Int = if (state in 3..7) engine.currentPosition else 0

    override fun getDuration(): Int = if (state in 3..7) engine.duration else 0

    override fun getVideoWidth(): Int = engine.videoWidth

    override fun getVideoHeight(): Int = engine.videoHeight

    override fun isInBackgroundPlayback(): Boolean = inBackground

    override fun isMuted(): Boolean = muted

    override fun isPaused(): Boolean = state == 5

    override fun isPlaying(): Boolean = state == 4

    override fun setAttribute(name: String, value: String) {
        attributes[name] = value
    }

    /**
     * The value argument is ignored and only the bare name is removed, so keys stored by setStyle
     * or setProperty stay.
     */
    override fun removeAttribute(name: String, value: String) {
        attributes.remove(name)
    }

    override fun setStyle(name: String, value: String) {
        attributes["style.$name"] = value
    }

    override fun setProperty(name: String, value: String) {
        attributes["property.$name"] = value
    }

    override fun setup(env: PlayerEnv) {
        this.env = env
    }

    /**
     * Any state but idle resets the engine first, so a new source replaces the old one on a reset
     * engine.
     */
    override fun setDataSource(src: String?) {
        if (state != 0) engine.reset()
        engine.setDataSource(manager.getContext(), src, null)
        changeState(1)
    }

    /** The callback hears once the source is prepared: at once when it already is, else when preparing ends. */
    override fun prepareAsyncWithCallback(callback: PreparedCallback?) {
        // Prepared, playing, paused or completed answer at once. Stopped (6) instead prepares
        // again below, like source set (1).
        if (state in 3..5 || state == 7) {
            callback?.onPrepared()
            return
        }
        // Only states 1 and 6 start preparing. In state 2 the callback just joins the queue
        // without a second prepareAsync, and in 0 or 8 it waits for a later prepare.
        callback?.let { pendingPrepared.add(it) }
        if (state == 1 || state == 6) {
            engine.prepareAsync()
            changeState(2)
        }
    }

    override fun setPlaybackInfo(title: String?, src: String?, duration: Int) {
        this.title = title
        coverPath = src
    }

    override fun setSurface(surface: Surface?) {
        engine.setSurface(surface)
    }

    override fun setLooping(looping: Boolean) {
        engine.setLooping(looping)
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
        val volume = if (muted) 0f else 1f
        engine.setVolume(volume, volume)
    }

    override fun setPlaybackSpeed(speed: Float) {
        engine.setSpeed(speed)
    }

    /**
     * Start is allowed only from 3..7: state 6 goes through restart, and 0, 1, 2, 8 and -1 do
     * nothing. Example: from completed (7) the engine starts again and the state becomes 4.
     */
    override fun start() {
        if (state !in 3..7) return
        if (state == 6) return restart()
        engine.start()
        changeState(4)
    }

    /** After a stop the source is prepared again first. */
    override fun restart() {
        // From stopped, the callback is queued and prepareAsync moves the state to 2. onPrepared
        // then moves it to 3 and runs start, which moves it to 4. From 3..5 or 7, start runs at
        // once.
        prepareAsyncWithCallback(object : PreparedCallback {
            override fun onPrepared() {
                start()
            }
        })
    }

    override fun pause() {
        if (state != 4) return
        engine.pause()
        changeState(5)
    }

    override fun stop() {
        if (state !in 2..7) return
        engine.stop()
        changeState(6)
    }

    /**
     * Only the engine, the queue and the state go back to their start; muted, background mode,
     * title and attributes keep their values.
     */
    override fun reset() {
        engine.reset()
        pendingPrepared.clear()
        changeState(0)
    }

    /**
     * The state is set directly, not through changeState, so no state callback or notification
     * update follows. Afterwards start, pause and stop all return at their guards.
     */
    override fun release() {
        isPositionUpdating = false
        engine.release()
        pendingPrepared.clear()
        state = -1
        manager.hideNotify(this)
        manager.removeIPlayer(this)
    }

    override fun seekTo(milliSeconds: Int) {
        engine.seekTo(milliSeconds.toLong())
    }

    /** Playback goes on without a picture, under a media notification. */
    override fun startBackgroundPlayback() {
        inBackground = true
        engine.setSurface(null)
        // decodeFile yields null for a file it cannot read, and a null coverPath gives null, so
        // the notification may have no cover.
        val cover = coverPath?.let { BitmapFactory.decodeFile(it) }
        manager.showNotify(this, title, cover)
        backgroundCallback.execute("backgroundCallback") { it.onBackgroundPlayback(this, true) }
    }

    override fun stopBackgroundPlayback(surface: Surface?) {
        if (!inBackground) return
        inBackground = false
        engine.setSurface(surface)
        manager.hideNotify(this)
        backgroundCallback.execute("backgroundCallback") { it.onBackgroundPlayback(this, false) }
    }

    /** The page went away: playing stops unless it goes on in the background. */
    override fun onVideoViewPause() {
        if (!inBackground && state == 4) {
            pause()
            pausedByView = true
        }
    }

    override fun onVideoViewResume() {
        if (pausedByView) {
            pausedByView = false
            start()
        }
    }

    override fun setOnStateChangeCallback(callback: StateChangeCallback?) {
        stateCallback.value = callback
    }

    override fun setOnPositionChangeCallback(callback: PositionChangeCallback?) {
        positionCallback.value = callback
    }

    override fun setOnBackgroundPlaybackListener(listener: BackgroundPlaybackListener?) {
        backgroundCallback.value = listener
    }

    override fun setOnPreparedListener(listener: PreparedListener?) {
        preparedCallback.value = listener
    }

    override fun setOnInfoListener(listener: InfoListener?) {
        infoCallback.value = listener
    }

    override fun setOnBufferingUpdateListener(listener: BufferingUpdateListener?) {
        bufferingCallback.value = listener
    }

    override fun setOnSeekCompleteListener(listener: SeekCompleteListener?) {
        seekCallback.value = listener
    }

    override fun setOnCompletionListener(listener: CompletionListener?) {
        completionCallback.value = listener
    }

    override fun setOnErrorListener(listener: ErrorListener?) {
        errorCallback.value = listener
    }

    override fun onPrepared(player: AbsFinMediaPlayer) {
        changeState(3)
        preparedCallback.execute("preparedCallback") { it.onPrepared(this) }
        // These run after the state is 3 and after the prepared listener, in the order they were
        // queued. Each callback is removed before it runs, so it fires once.
        while (pendingPrepared.isNotEmpty()) pendingPrepared.poll()?.onPrepared()
    }

    /**
     * msg is logged but not passed to the error callback, and queued prepare callbacks stay
     * queued.
     */
    override fun onError(player: AbsFinMediaPlayer, what: Int, extra: Int, msg: String?) {
        FLog.e(TAG, "error what=$what extra=$extra msg=$msg")
        changeState(8)
        errorCallback.execute("errorCallback") { it.onError(this, what, extra) }
    }

    override fun onCompletion(player: AbsFinMediaPlayer) {
        changeState(7)
        completionCallback.execute("completionCallback") { it.onCompletion(this) }
    }

    override fun onInfo(player: AbsFinMediaPlayer, what: Int, extra: Int) {
        infoCallback.execute("infoCallback") { it.onInfo(this, what, extra) }
    }

    override fun onBufferingUpdate(player: AbsFinMediaPlayer, percent: Int) {
        bufferingCallback.execute("bufferingCallback") { it.onBufferUpdate(this, percent) }
    }

    override fun onSeekComplete(player: AbsFinMediaPlayer) {
        seekCallback.execute("seekCallback") { it.onSeeked(this) }
    }

    /** The size is read from the engine whenever it is asked for. */
    override fun onVideoSizeChanged(width: Int, height: Int) {}

    companion object {
        private const val TAG = "MediaPlayerProxy"
    }
}
