/*
 * Wraps one VideoPlayer engine for one host page: it binds the engine to a VideoContainerView,
 * pushes PlayerOptions into the engine, and relays engine callbacks to registered listeners on the
 * main thread. bindVideoView is the entry point; it stores page and options, registers the page
 * event listeners, applies the options (which may start autoplay) and attaches the view. Nine
 * private relay objects are handed to the engine by attachListeners, once until releasePlayer
 * clears the flag, and each fans its callbacks out to its own LinkedList. Nearly every engine call
 * first checks PlayerServiceManager.isReady() and does nothing or returns a fallback value when it
 * is false.
 */
package com.syvonix.lib.applet.media.video.listener

import com.syvonix.lib.applet.modules.ext.isVisible
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Patterns
import android.view.Surface
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout

import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.BackgroundPlaybackListener
import com.syvonix.lib.applet.media.video.BufferingUpdateListener
import com.syvonix.lib.applet.media.video.CompletionListener
import com.syvonix.lib.applet.media.video.ErrorListener
import com.syvonix.lib.applet.media.video.InfoListener
import com.syvonix.lib.applet.media.video.PositionChangeCallback
import com.syvonix.lib.applet.media.video.PreparedCallback
import com.syvonix.lib.applet.media.video.PreparedListener
import com.syvonix.lib.applet.media.video.SeekCompleteListener
import com.syvonix.lib.applet.media.video.StateChangeCallback
import com.syvonix.lib.applet.media.video.VideoContainerView
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.event.ControlsToggleListener
import com.syvonix.lib.applet.media.video.event.VideoErrorListener
import com.syvonix.lib.applet.media.video.event.VideoInfoListener
import com.syvonix.lib.applet.media.video.event.VideoProgressListener
import com.syvonix.lib.applet.media.video.event.VideoSeekListener
import com.syvonix.lib.applet.media.video.event.VideoStateListener
import com.syvonix.lib.applet.media.video.event.VideoTimeUpdateListener
import com.syvonix.lib.applet.media.video.server.FinMediaPlayerClient
import com.syvonix.lib.applet.media.video.server.OnPreparedImpl
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.model.autoPauseIfOpenNative
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.isIn
import com.syvonix.lib.applet.modules.ext.isNotFalse
import com.syvonix.lib.applet.modules.ext.isTrue
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.Position
import com.syvonix.lib.applet.cover.CoverView2
import com.syvonix.lib.applet.utils.AsyncTasks
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.MainThreadHandler

import java.io.File
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.LinkedList

import org.json.JSONObject

/**
 * Implements VideoPlayerContext by delegating to player; host supplies the activity, lifecycle
 * registry, app config and window operations, while page and options are set only through
 * bindVideoView and dropped again in releasePlayer.
 */
class PlayerContext(
    private val host: Host,
    private val player: VideoPlayer
) : VideoPlayerContext {

    companion object {

        private const val TAG = "PlayerContext"
    }

    /**
     * Guards attachListeners so the relay objects reach the engine only once; setDataSourceUrl
     * calls attachListeners on every new source, and releasePlayer clears the flag so the next
     * source hands the relays over again.
     */
    private var listenersAttached = false

    private val activity = host.activity

    /**
     * Last Surface reported by the view's surface callback in attachVideoView; passed to
     * stopBackgroundPlayback when background playback ends through a native message, a completion
     * or an error.
     */
    private var surface: Surface? = null

    /**
     * Running first-frame extraction started by loadPosterFrame; it is cancelled with
     * cancel(false) when a different poster source is requested.
     */
    private var posterTask: AsyncTask<*, *, *>? = null
    /**
     * Source whose frame is being extracted; set to null again when the task succeeds or fails, so
     * it equals a requested source only while that extraction is still running.
     */
    private var posterUrl: String? = null
    /**
     * Last poster URL from the options that ImageLoader delivered successfully; compared in
     * loadPosterFrame to skip a reload.
     */
    private var lastPosterUrl: String? = null

    /**
     * Main-looper handler created on the first src change to delay the reload; releasePlayer
     * removes its pending callbacks and drops it.
     */
    private var handler: Handler? = null
    private var page: PageCore? = null
    private var options: PlayerOptions? = null
    private var videoView: VideoContainerView? = null
    /**
     * Latest poster bitmap stored by updatePoster; replayed to a newly set PosterListener and
     * returned by getFrameBitmap until resetState or releasePlayer clears it.
     */
    private var frameBitmap: Bitmap? = null
    /**
     * Snapshot of the frame view taken when background playback starts; shown by a newly attached
     * view and passed to background listeners until stopBackgroundPlayback clears it.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Position and bitmap saved when a paused view is swapped out in attachVideoView;
     * PositionListenerImpl drops it once a progress update reports another position.
     */
    private var lastFrame: Pair<Int, Bitmap?>? = null
    /**
     * Null until startPlayback sees both video dimensions above zero; then true when height
     * exceeds width, e.g. 720x1280 gives true and 1280x720 gives false.
     */
    private var isPortrait: Boolean? = null

    /**
     * Holds the IS_LOCKING and IS_DANMU_ACTIVE flags plus the autoplay deferral flags;
     * Bundle.getBoolean returns false for any key never put.
     */
    private val extras = Bundle()

    private var isVideoFullscreen: Boolean = false

    /**
     * While true, getPlayerIdOrPage and getPlayerIdForSaved return the ids stored by setPageId and
     * setPlayerId instead of asking the engine, and applyOptions leaves the danmu flag as it is.
     */
    private var isAttached: Boolean = false

    /**
     * Set by setOpen; enterPipMode returns without doing anything while it is false.
     */
    private var pipEnabled = false

    private var isPlaybackStarted: Boolean = false

    /**
     * First positive duration read from the engine; getDuration returns it from then on until
     * resetState zeroes it for a new source.
     */
    private var cachedDuration: Int = 0
    /**
     * Last buffering percentage reported by the engine; seekTo uses it to limit seeks on network
     * sources while offline.
     */
    private var bufferedPercent: Int = 0

    /**
     * Kind tag sent with the latest poster, "url", "frame" or "m3u8", replayed together with
     * frameBitmap to a new PosterListener.
     */
    private var posterSrc: String = ""
    /**
     * Page id and player id stored from outside; read only while isAttached is true.
     */
    private var savedPageId: Int = -1
    private var savedPlayerId: String = ""
    /**
     * Hash from updatePlayerKey; stays empty until that method is called.
     */
    private var playerKey: String = ""

    /**
     * Registered on the host lifecycle in bindVideoView and removed in releasePlayer; forwards
     * activity pause and resume to the engine's view hooks.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onPause() {
            onActivityPause()
        }

        override fun onResume() {
            onActivityResume()
        }
    }

    /**
     * Computed in attachVideoView from the outgoing view's control bar before it is released;
     * starts true so a context without any view counts as ready.
     */
    private var isReadyForPlay = true

    fun isAttachedState(): Boolean = isAttached

    /**
     * A RemoteException thrown by the engine is printed and swallowed, so it never propagates into
     * the lifecycle callback; onActivityResume behaves the same way.
     */
    override fun onActivityPause() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        try {
            player.onVideoViewPause()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResume() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        try {
            player.onVideoViewResume()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun getPage(): PageCore? = page

    override fun pausePlayback() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.pause()
    }

    override fun stopPlayback() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.stop()
    }

    fun exitFullscreen() {
        PlayerWindowManager.stopFullscreenMode(host)
    }

    fun exitPipMode() {
        PlayerWindowManager.stopVideoPipMode(host)
    }

    /**
     * After the engine reset, when FinMediaPlayerClient.hasIjkPlayer() is true, the view's surface
     * callback is registered again so the next surface it reports is handed to the engine.
     */
    override fun resetPlayer() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.reset()

        if (FinMediaPlayerClient.hasIjkPlayer()) {
            videoView?.setSurfaceCallback {
                setSurface(it)
            }
        }
    }

    /**
     * Takes the frame view's bitmap before handing playback to the background, so background
     * listeners and a view attached later can still show the last frame.
     */
    override fun startBackgroundPlayback() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        backgroundBitmap = videoView?.frameView()?.bitmap()

        player.startBackgroundPlayback()
    }

    override fun stopBackgroundPlayback(surface: Surface?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        backgroundBitmap = null

        player.stopBackgroundPlayback(surface)
    }

    /**
     * Order matters here: pending delayed reloads from a src change are dropped first so none can
     * run after release, then the view, observer, listener lists and references are cleared before
     * the engine itself is released; clearing listenersAttached lets a later setDataSourceUrl hand
     * the relays to the engine again.
     */
    override fun releasePlayer() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        handler?.removeCallbacksAndMessages(null)
        handler = null
        videoView?.release()

        host.lifecycleRegistry.removeObserver(lifecycleObserver)

        stateListener.listeners.clear()
        positionListener.listeners.clear()
        backgroundListener.listeners.clear()
        preparedListener.listeners.clear()
        infoListener.listeners.clear()
        seekListener.listeners.clear()
        bufferingListener.listeners.clear()

        completionListener.listeners.clear()
        errorListener.listeners.clear()

        page = null
        options = null
        videoView = null
        frameBitmap = null
        backgroundBitmap = null
        isPortrait = null
        lastFrame = null

        player.release()
        listenersAttached = false
    }

    /**
     * Pushes the stored options to the engine and ends with autoplay, so it can start playback. A
     * positive initialTime is marked through setInitialTimeWillWork; page must be set because the
     * background poster is resolved against it, which bindVideoView guarantees by assigning page
     * first.
     */
    fun applyOptions() {
        options?.also {
            if ((it.initialTime ?: 0f) > 0f) {
                it.setInitialTimeWillWork()
            }
            setLooping(it.loop == true)
            setMuted(it.muted == true)
            if (!isAttached) {
                // While attached, the danmu flag already in extras is kept instead of being
                // overwritten from the options.
                setDanmuActive(it.enableDanmu == true)
            }
            setPlaybackInfo(it.title, it.getBackgroundPoster(page!!), it.durationInMillSeconds)
            setAutoRotation(it.enableAutoRotation == true)
            autoplay()
        }
    }

    private fun attachListeners() {
        if (!listenersAttached) {
            player.setOnStateChangeCallback(stateListener)
            player.setOnPositionChangeCallback(positionListener)
            player.setOnBackgroundPlaybackListener(backgroundListener)
            player.setOnPreparedListener(preparedListener)
            player.setOnInfoListener(infoListener)
            player.setOnBufferingUpdateListener(bufferingListener)
            player.setOnSeekCompleteListener(seekListener)
            player.setOnCompletionListener(completionListener)
            player.setOnErrorListener(errorListener)
            listenersAttached = true
        }
    }

    /**
     * Engine getters return fallback values while the service is not ready: 0 for position and
     * video size, -1 for page id and state, empty text for player id and tag, and false for the
     * boolean queries.
     */
    override fun getCurrentPosition(): Int {
        if (!PlayerServiceManager.isReady()) {
            return 0
        }

        return player.currentPosition
    }

    /**
     * Returns the cached value once it is positive. Without the service it returns 1, not 0. A
     * non-positive engine duration is returned but not cached, so the next call asks the engine
     * again.
     */
    override fun getDuration(): Int {
        if (cachedDuration > 0) {
            return cachedDuration
        }

        if (!PlayerServiceManager.isReady()) {
            return 1
        }

        val currentDuration = player.duration
        if (currentDuration > 0) {
            cachedDuration = currentDuration
        }
        return currentDuration
    }

    override fun getPlayerId(): String {
        if (!PlayerServiceManager.isReady()) {
            return ""
        }

        return player.playerId
    }

    override fun getVideoHeight(): Int {
        if (!PlayerServiceManager.isReady()) {
            return 0
        }

        return player.videoHeight
    }

    override fun getVideoWidth(): Int {
        if (!PlayerServiceManager.isReady()) {
            return 0
        }

        return player.videoWidth
    }

    fun getHost(): Host = host

    fun getPlayer(): VideoPlayer = player

    fun isAttachedState(value: Boolean) {
        isAttached = value
    }

    override fun getPageId(): Int {
        if (!PlayerServiceManager.isReady()) {
            return -1
        }

        return player.pageId
    }

    fun getPlayerKey(): String {
        return playerKey
    }

    fun isPlaybackStarted(): Boolean = isPlaybackStarted

    override fun getState(): Int {
        if (!PlayerServiceManager.isReady()) {
            return -1
        }

        return player.state
    }

    override fun getTag(): String {
        if (!PlayerServiceManager.isReady()) {
            return ""
        }

        return player.tag
    }

    fun getPortrait(): Boolean? = isPortrait

    fun getVideoView(): VideoContainerView? = videoView

    fun isReadyForPlayState(): Boolean = isReadyForPlay

    fun isDanmuActive(): Boolean = extras.getBoolean("IS_DANMU_ACTIVE")

    /**
     * Looks fullscreen up by the same id pair that enterFullscreenMode uses, so both agree whether
     * the ids come from the saved values or from the engine.
     */
    fun isInFullscreenMode(): Boolean {
        return PlayerWindowManager.isInFullscreenMode(
            getPlayerIdOrPage(),
            getPlayerIdForSaved()
        )
    }

    override fun isInBackgroundPlayback(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return player.isInBackgroundPlayback
    }

    fun isVideoInPipMode(): Boolean = PlayerWindowManager.isVideoInPipMode(host)

    fun isLocking(): Boolean = extras.getBoolean("IS_LOCKING")

    override fun isMuted(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return player.isMuted
    }

    fun isVideoFullscreenState(): Boolean = isVideoFullscreen

    override fun isPaused(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return player.isPaused
    }

    override fun isPlaying(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return player.isPlaying
    }

    override fun getFrameBitmap(): Bitmap? = frameBitmap

    fun setLocking(value: Boolean) {
        extras.putBoolean("IS_LOCKING", value)
    }

    fun setOpen(value: Boolean) {
        pipEnabled = value
    }

    // 以页面路径和视频地址生成播放器标识
    fun updatePlayerKey() {
        // Kotlin string plus writes a null path or src as the text "null", so a key is produced
        // even before page or options are set.
        val path = page?.path
        playerKey = HashUtils.hash(path + options?.src)
    }

    /**
     * Hands the source to the engine, then attaches the relays (a no-op after the first time) and
     * starts loading a poster for the same source.
     */
    override fun setDataSourceUrl(src: String?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.setDataSource(src)
        attachListeners()
        updatePoster(src)
    }

    /**
     * Keeps the flag in extras so attachVideoView can apply it to the next view, and applies it to
     * the current view at once.
     */
    fun setDanmuActive(enabled: Boolean) {
        extras.putBoolean("IS_DANMU_ACTIVE", enabled)
        videoView?.setDanmuEnable(enabled)
    }

    fun setPageId(id: Int) {
        savedPageId = id
    }

    fun setPlayerId(id: String) {
        savedPlayerId = id
    }

    override fun setLooping(value: Boolean) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.setLooping(value)
    }

    fun setVideoFullscreen(value: Boolean) {
        isVideoFullscreen = value
    }

    override fun setMuted(value: Boolean) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.setMuted(value)
    }

    /**
     * Unless called from fullscreen, the view's surface callback is registered again after start;
     * isPortrait is only updated when both video dimensions are already known.
     */
    override fun startPlayback(fromFullscreen: Boolean) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.start()

        if (!fromFullscreen) {
            videoView?.setSurfaceCallback {
                setSurface(it)
            }
        }

        isPlaybackStarted = true
        if (getVideoWidth() > 0 && getVideoHeight() > 0) {
            isPortrait = getVideoHeight() > getVideoWidth()
        }
    }

    fun setVideoView(value: VideoContainerView?) {
        videoView = value
    }

    fun clearVideoView() {
        videoView = null
    }

    /**
     * Receives a poster bitmap and its kind tag; the bitmap may be null, as for .m3u8 sources or
     * when no frame could be read.
     */
    fun interface PosterListener {

        fun onPoster(bitmap: Bitmap?, src: String)
    }

    private var posterListener: PosterListener? = null

    /**
     * Replays the current frameBitmap at once, so a listener set after the poster arrived still
     * receives it; passing null only detaches.
     */
    fun setPosterListener(value: PosterListener?) {
        posterListener = value
        frameBitmap?.also {
            value?.onPoster(it, posterSrc)
        }
    }

    override fun setSurface(surface: Surface?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        FLog.d(TAG, "setSurface surface=$surface")
        player.setSurface(surface)
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.setPlaybackSpeed(speed)
    }

    /**
     * A src matching Patterns.WEB_URL is passed through unchanged; any other text is resolved to
     * an absolute local path through the app config, and a null src becomes empty text.
     */
    override fun setPlaybackInfo(title: String?, src: String?, duration: Int) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        val localFile = if (src != null) {
            val matcher = Patterns.WEB_URL.matcher(src)
            if (matcher.matches()) {
                src
            } else {
                host.appConfig.getLocalFileAbsolutePath(
                    activity, src
                )
            }
        } else {
            ""
        }
        player.setPlaybackInfo(title, localFile, duration)
    }

    /**
     * addUnique ignores a listener already present, so registering the same listener twice does
     * not double its callbacks.
     */
    override fun addListener(listener: VideoPlayerContext.OnInfoListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, infoListener.listeners)
    }

    override fun addListener(listener: VideoPlayerContext.OnBufferingUpdateListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, bufferingListener.listeners)
    }

    override fun addListener(listener: VideoPlayerContext.OnSeekCompleteListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, seekListener.listeners)
    }

    override fun addListener(listener: VideoPlayerContext.OnErrorListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, errorListener.listeners)
    }

    /**
     * A new state listener receives the current state immediately, on the calling thread rather
     * than through postToMain.
     */
    override fun addListener(listener: VideoPlayerContext.OnStateChangeListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, stateListener.listeners)
        listener.onStateChanged(this, getState())
    }

    /**
     * A new position listener receives the current position and duration immediately; the duration
     * may be the cached value.
     */
    override fun addListener(listener: VideoPlayerContext.OnPositionChangeListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, positionListener.listeners)
        listener.onProgress(this, getCurrentPosition(), getDuration())
    }

    /**
     * A new background listener learns at once whether background playback is on, together with
     * the current snapshot, which may be null.
     */
    override fun addListener(listener: VideoPlayerContext.OnBackgroundPlaybackListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addUnique(listener, backgroundListener.listeners)
        listener.onBackgroundPlayback(
            this,
            isInBackgroundPlayback(),
            backgroundBitmap
        )
    }

    /**
     * Starts an asynchronous prepare; playFromState and autoplay pass an OnPreparedImpl whose
     * main-thread hook continues their play sequence.
     */
    override fun setPrepareCallback(callback: PreparedCallback?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        player.prepareAsyncWithCallback(callback)
    }

    /**
     * Reaches only the view set at call time; attachVideoView does not copy this callback to a new
     * view.
     */
    fun setFrameCallback(
        callback: (Bitmap?, File?, Uri?, Int, Int, Boolean) -> Unit
    ) {
        videoView?.setFrameCallback(callback)
    }

    /**
     * Dispatches on the type field; unknown types are ignored, and JSONObject.getString throws
     * JSONException when type is missing.
     */
    fun handleNativeMessage(args: JSONObject) {
        when (args.getString("type")) {
            "play" -> {
                playFromState(activity)
            }
            "stop" -> {
                // -1 is also what getState returns without the service, so stop is skipped in that
                // case; after stopping, the engine is reset.
                if (getState() != -1) {
                    stopPlayback()
                    resetPlayer()
                }
            }
            "requestFullScreen" -> {
                // Without a direction, one is derived from the video size: 1920x1080 gives 90,
                // 1080x1920 and 1080x1080 give 0, and an unknown 0x0 size also gives 90.
                var direction = args.optInt("direction", -1)
                if (direction == -1) {
                    direction = if (getVideoWidth() == 0 && getVideoHeight() == 0) {
                        // 为0时也按横屏播放
                        90
                    } else if (getVideoWidth() > getVideoHeight()) {
                        90
                    } else {
                        0
                    }
                }
                enterFullscreenMode(direction)
            }
            "exitFullScreen" -> {
                exitFullscreen()
            }
            "requestBackgroundPlayback" -> {
                startBackgroundPlayback()
            }
            "exitBackgroundPlayback" -> {
                stopBackgroundPlayback(surface)
            }
            "sendDanmu" -> {
                val text = args.getString("text")
                val color = args.getString("color")
                videoView?.sendDanmu(text, color)
            }
            "seek" -> {
                val state = getState()
                // Seeks pass only for state values 3 through 7; the position arrives in seconds
                // and is turned into milliseconds, so 12 becomes 12000.
                if (state < 3 || state > 7) {
                    return
                }

                val position = args.getInt("position") * 1000

                seekTo(position)
            }
            "pause" -> {
                if (getState() == 4) {
                    pausePlayback()
                }
            }
            "playbackRate" -> {
                val value = args.getDouble("rate").toFloat()
                setPlaybackSpeed(value)
            }
        }
    }

    /**
     * Collects the CoverView2 children first and moves them afterwards, because removing views
     * while indexing up to childCount would shift and skip children; each view keeps its layout
     * params in the new container.
     */
    fun moveCustomViews(otherContainer: VideoContainerView) {
        videoView?.also {
            val customViews = ArrayList<View>()
            val count = it.childCount
            for (i in 0 until count) {
                val child = it.getChildAt(i)
                if (child is CoverView2<*>) {
                    customViews.add(child)
                }
            }

            for (child in customViews) {
                val layoutParams = child.layoutParams
                it.removeView(child)
                otherContainer.addView(child, layoutParams)
            }
        }
    }

    /**
     * A target at or past the duration wraps to 0, e.g. 60000 on a 45000 ms video seeks to the
     * start, while 30000 seeks normally.
     */
    private fun seekToInternal(value: Int) {
        if (value >= getDuration()) {
            seekTo(0)
        } else {
            seekTo(value)
        }
    }

    override fun seekTo(milliSeconds: Int) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        if (getState().isIn(arrayOf(0, 1, 2, 6, -1))) {
            return
        }

        // 网络视频在无网络时不能跳转到已缓冲的部分之外
        if (URLUtil.isNetworkUrl(options?.src) &&
            !NetworkStatus.isNetworkConnected(activity) &&
            bufferedPercent > 0 && milliSeconds > (getDuration() * bufferedPercent / 100)
        ) {
            // Example: duration 200000 ms and bufferedPercent 25 give a limit of 50000, so offline
            // a seek to 60000 is dropped while 40000 goes through; with nothing buffered yet (0)
            // no limit applies.
            FLog.d(TAG, "seekTo $milliSeconds returned")
            return
        }

        player.seekTo(milliSeconds)
    }

    /**
     * Two poster paths: an explicit options poster is loaded as an image and reported as "url";
     * otherwise the video source itself is used, .m3u8 playlists are reported as "m3u8" with no
     * bitmap, and other sources get a frame extracted off the main thread and reported as "frame".
     * Loaded and extracted results are posted to the main thread; the m3u8 and reuse paths call
     * back directly.
     */
    fun loadPosterFrame(poster: String?, callback: (Bitmap?, String) -> Unit) {
        if (!options?.poster.isNullOrEmpty()) {
            val page = page ?: return

            val posterUrl = options!!.getPoster(page)
            // Skips the load when this URL was already delivered once and a frame extraction
            // source is currently set.
            if (posterUrl == lastPosterUrl && this.posterUrl != null) {
                return
            }

            ImageLoader.get(page.context)
                .load(
                    posterUrl,
                    object : BitmapCallback {
                        override fun onLoadSuccess(bitmap: Bitmap) {
                            lastPosterUrl = posterUrl
                            MainThreadHandler.get().post {
                                callback(bitmap, "url")
                            }
                        }

                        // On failure nothing is reported, so the callback is never called and
                        // lastPosterUrl keeps its earlier value.
                        override fun onLoadFailure() {
                        }
                    }
                )
        } else {
            if (poster == null) {
                return
            }

            val path = Uri.parse(poster).path
            // Either the parsed path ending in .m3u8 or the text containing .m3u8? counts, both
            // ignoring case.
            if ((path != null && path.endsWith(".m3u8", true)) || poster.contains(".m3u8?", true)) {
                callback(null, "m3u8")
                return
            }

            // Same source while its extraction is still running: the current frameBitmap, if any,
            // is returned instead of starting a second task.
            if (poster == posterUrl) {
                val task = posterTask
                if (task != null && !task.isCancelled) {
                    frameBitmap?.also {
                        callback(it, "frame")
                    }
                    return
                }
            }
            // cancel(false) marks an earlier task cancelled without interrupting its worker
            // thread.
            posterTask?.cancel(false)
            posterUrl = poster
            posterTask = AsyncTasks.create {
                // 截取视频画面作为封面
                val retriever = MediaMetadataRetriever()
                try {
                    if (URLUtil.isNetworkUrl(poster)) {
                        // Network sources use the overload that takes request headers, here an
                        // empty map; other sources use the plain path overload.
                        retriever.setDataSource(poster, HashMap())
                    } else {
                        retriever.setDataSource(poster)
                    }
                    // frameAtTime without arguments returns a representative frame or null;
                    // release runs in finally even when reading throws, and the exception reaches
                    // onError.
                    retriever.frameAtTime
                } finally {
                    retriever.release()
                }
            }
                .onSuccess { bitmap: Bitmap? ->
                    if (posterTask?.isCancelled != true) {
                        MainThreadHandler.get().post {
                            callback(bitmap, "frame")
                        }
                    }
                    // Cleared after every finish so a later request for the same source starts a
                    // new extraction.
                    posterUrl = null
                }
                .onError { e: Throwable ->
                    e.printStackTrace()
                    posterUrl = null
                }
                .bindTo(host)
                .also { it.start() }
        }
    }

    /**
     * Applies one changed option by field name; applyChangedOptions calls it for each field it
     * copies. value carries the field's runtime value, so each cast assumes the matching field
     * holds a Boolean, String or Position.
     */
    private fun dispatchOptionsValueChanged2(name: String, value: Any?) {
        FLog.d(
            TAG,
            "dispatchOptionsValueChanged(name=$name, value=$value)"
        )
        when (name) {
            "src" -> {
                // A new src stops playback now and reloads after 500 ms; removing pending
                // callbacks first means several src changes in quick succession lead to a single
                // reload.
                stopPlayback()
                handler?.removeCallbacksAndMessages(null)
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                // 切换视频源后延迟重新加载
                handler?.postDelayed({
                    resetState()
                    autoplay()
                }, 500L)
            }
            "initialTime" -> {
                options?.setInitialTimeWillWork()
            }
            "duration" -> {
            }
            "autoplay" -> {
                // Only a change to true starts playback; turning autoplay off leaves current
                // playback untouched.
                val currentValue = value as Boolean
                if (currentValue) {
                    playFromState(activity)
                }
            }
            "loop" -> {
                val currentValue = value as Boolean
                setLooping(currentValue)
            }
            "muted" -> {
                val currentValue = value as Boolean
                setMuted(currentValue)
            }
            "controls", "showCenterPlayBtn" -> {
                // Either option toggles the control bar without reading the new value.
                videoView?.controlBar()?.toggle()
            }
            "enablePlayGesture" -> {
            }
            "objectFit" -> {
                val objectFit = value as String
                videoView?.frameView()?.setObjectFitMode(objectFit)
                videoView?.controlBar()?.setObjectFitMode(objectFit)
            }
            "enableAutoRotation" -> {
                setAutoRotation(value as Boolean)
            }
            "poster" -> {
                loadPosterSource()
            }
            "backgroundPoster" -> {
                // The new background poster is resolved by setPlaybackInfo like any other src,
                // keeping the stored title and duration.
                val currentValue = value.toString()
                options?.also {
                    setPlaybackInfo(it.title, currentValue, it.durationInMillSeconds)
                }
            }
            "danmuList" -> {
                videoView?.clearDanmu()
            }
            "enableDanmu" -> {
                val currentValue = value as Boolean
                setDanmuActive(currentValue)
            }
            "position" -> {
                val currentValue = value as Position

                // 在全屏播放的情况下,不使用该 position 属性控制视频控件的大小与位置
                if (videoView?.tag != "FullscreenPlayer") {
                    videoView?.apply {

                        val layoutParams = videoView?.layoutParams

                        if (layoutParams is FrameLayout.LayoutParams) {

                            // Values are in dp and converted for this activity; a missing width,
                            // height, left or top becomes 0 pixels.
                            layoutParams.width = (currentValue.width?.let {
                                it.dpToPixels(activity)
                            } ?: 0)
                            layoutParams.height = (currentValue.height?.let {
                                it.dpToPixels(activity)
                            } ?: 0)
                            layoutParams.leftMargin = (currentValue.left?.let {
                                it.dpToPixels(activity)
                            } ?: 0)
                            layoutParams.topMargin = (currentValue.top?.let {
                                it.dpToPixels(activity)
                            } ?: 0)
                        }
                        videoView?.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Notifies the listener first, then stores the bitmap and its tag so setPosterListener can
     * replay them later.
     */
    private fun updatePoster(src: String?) {
        loadPosterFrame(src) { bitmap, currentSrc ->
            posterListener?.onPoster(bitmap, currentSrc)
            frameBitmap = bitmap
            posterSrc = currentSrc
        }
    }

    /**
     * Resolves the playable source asynchronously through getSource and loads a poster for it;
     * page must already be set.
     */
    fun loadPosterSource() {
        options?.also {
            it.getSource(page!!) { src ->
                updatePoster(src)
            }
        }
    }

    /**
     * Clears the state tied to the old source: poster, cached duration, buffering, started flag,
     * orientation, and the view's controller and frame view; the engine is not touched here.
     */
    fun resetState() {
        frameBitmap = null
        posterSrc = ""
        cachedDuration = 0
        bufferedPercent = 0
        isPlaybackStarted = false
        isPortrait = null

        videoView?.apply {
            controller.reset()
            frameView().reset()
        }
    }

    override fun removeListener(listener: VideoPlayerContext.OnInfoListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, infoListener.listeners)
    }

    override fun removeListener(listener: VideoPlayerContext.OnBufferingUpdateListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, bufferingListener.listeners)
    }

    override fun removeListener(listener: VideoPlayerContext.OnSeekCompleteListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, seekListener.listeners)
    }

    override fun removeListener(listener: VideoPlayerContext.OnErrorListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, errorListener.listeners)
    }

    override fun removeListener(listener: VideoPlayerContext.OnStateChangeListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, stateListener.listeners)
    }

    override fun removeListener(listener: VideoPlayerContext.OnPositionChangeListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, positionListener.listeners)
    }

    override fun removeListener(listener: VideoPlayerContext.OnBackgroundPlaybackListener) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeItem(listener, backgroundListener.listeners)
    }

    /**
     * Reports a local error to the error listeners with what and extra both -1; a null message
     * becomes empty text.
     */
    override fun notifyError(message: String?) {
        postToMain(errorListener.listeners) {
            it.onError(this, -1, -1, message ?: "")
        }
    }

    /**
     * Copies changed fields from newOptions into the stored options by reflection, skipping final
     * fields. A field counts as changed when its new value is non-null and differs; initialTime is
     * copied whenever non-null, so repeating the same time still reports it. Each change goes to
     * onOptionChanged and onApplied gets the count, e.g. old src a, new src b and everything else
     * null gives a count of 1.
     */
    fun applyChangedOptions(
        newOptions: PlayerOptions,
        onOptionChanged: (key: String, value: Any) -> Unit,
        onApplied: ((num: Int, playerOptions: PlayerOptions) -> Unit)?
    ) {
        val currentOptions = options ?: return

        // 切换 src 且新配置未指定 initialTime 时，沿用旧的 initialTime
        if (newOptions.src != null &&
            newOptions.src != currentOptions.src &&
            newOptions.initialTime == null &&
            currentOptions.initialTime != null
        ) {
            newOptions.initialTime = currentOptions.initialTime
        }

        var updatedCounts = 0
        PlayerOptions::class.java.declaredFields.forEach { field ->
            if (!Modifier.isFinal(field.modifiers)) {
                field.isAccessible = true
                val newValue = field.get(newOptions)
                val value = field.get(currentOptions)

                if ((field.name == "initialTime" && newValue != null) || (newValue != null && newValue != value)) {
                    field.set(currentOptions, newValue)
                    onOptionChanged(field.name, newValue)

                    updatedCounts++
                }
                field.isAccessible = false
            }
        }

        onApplied?.invoke(updatedCounts, currentOptions)
    }

    /**
     * Routes each changed field to dispatchOptionsValueChanged2, then refreshes the control bar
     * with the merged options and calls onReady; when no options are bound, applyChangedOptions
     * returns early and onReady is never called.
     */
    fun getSourceAndPlay(newOptions: PlayerOptions, onReady: () -> Unit) {
        applyChangedOptions(newOptions, { key: String, value: Any ->
            dispatchOptionsValueChanged2(key, value)
        }, { _: Int, playerOptions: PlayerOptions ->
            getVideoView()?.controlBar()?.applyOptions(playerOptions)

            onReady()
        })
    }

    /**
     * The default -1 is forwarded unchanged; handleNativeMessage passes a derived direction
     * instead.
     */
    fun enterFullscreenMode(screenOrientation: Int = -1) {
        PlayerWindowManager.startFullscreenMode(
            host, getPlayerIdOrPage(), getPlayerIdForSaved(), screenOrientation
        )
    }

    fun closePipMode() {
        PlayerWindowManager.closeVideoPipMode(host)
    }

    /**
     * Throws when the options carry another player id. page and options must be assigned before
     * applyOptions and attachVideoView dereference them; without the service every addListener
     * call returns early, so the page listeners are not registered.
     */
    fun bindVideoView(page: PageCore, videoView: VideoContainerView, options: PlayerOptions) {
        if (getPlayerIdForSaved() != options.videoPlayerId) {
            throw IllegalArgumentException("No my(playerId=${getPlayerId()}) PlayerOptions(playerId=${options.videoPlayerId})")
        }

        this.page = page
        this.options = options

        host.lifecycleRegistry.addObserver(lifecycleObserver)

        addListener(VideoStateListener(page))
        addListener(VideoTimeUpdateListener(page))
        addListener(VideoInfoListener(page))
        addListener(VideoErrorListener(page))
        addListener(VideoSeekListener(page))
        addListener(VideoProgressListener(page))

        applyOptions()

        attachVideoView(videoView)
    }

    /**
     * Moves playback from the current view to newVideoView: cover views move over, the old view is
     * released and unhooked, and the new view shows a bitmap until frames arrive, namely the
     * background snapshot during background playback, the paused frame when paused, otherwise
     * none.
     */
    fun attachVideoView(newVideoView: VideoContainerView) {
        val controlBarsHidden = videoView?.controlBar()?.isControlBarsHidden() ?: true
        val controlBarsAlpha = videoView?.controlBar()?.controlBarsAlpha ?: 0f
        // True when the old bar was hidden or its alpha is below 0.5: alpha 0.3 gives true, shown
        // bars at 0.8 give false, and with no old view both defaults give true.
        isReadyForPlay = controlBarsHidden || controlBarsAlpha < 0.5f

        moveCustomViews(newVideoView)

        val paused = isPaused()
        // 暂停时保留当前位置的画面，位置未变则复用上次保存的画面
        val pausedFrame = videoView?.let {
            var bitmap = it.release()
            setPosterListener(null)
            it.controlBar().setOnControlBarsToggleListener(null)
            if (paused) {
                val frame = lastFrame
                // While paused at an unchanged position the saved bitmap is reused instead of the
                // one release just returned; otherwise the new position and bitmap are saved, e.g.
                // two swaps paused at 15000 keep the first bitmap.
                if (frame != null && frame.first == getCurrentPosition()) {
                    bitmap = lastFrame!!.second
                } else {
                    lastFrame = Pair(getCurrentPosition(), bitmap)
                }
                bitmap
            } else {
                null
            }
        }

        val pageId = getPlayerIdOrPage()
        val playerId = getPlayerIdForSaved()
        val bitmap = if (isInBackgroundPlayback()) {
            backgroundBitmap
        } else if (paused) {
            pausedFrame
        } else {
            null
        }
        newVideoView.attachPlayer(pageId, playerId, bitmap)
        // During background playback a new surface is only remembered, not handed to the engine;
        // stopBackgroundPlayback later passes it along.
        newVideoView.setSurfaceCallback { surface ->
            if (!isInBackgroundPlayback()) {
                setSurface(surface)
            }
            this.surface = surface
        }

        // options and page are dereferenced with !!, so this needs bindVideoView to have run.
        val fitMode = options!!.fitMode
        val controlBar = newVideoView.controlBar()
        controlBar.setOnControlBarsToggleListener(ControlsToggleListener(page!!))
        controlBar.setObjectFitMode(fitMode)
        // The new control bar is registered through the matching addListener overload.
        addListener(newVideoView.controlBar())

        val frameView = newVideoView.frameView()
        frameView.setVideoSize(getVideoWidth(), getVideoHeight())
        frameView.setObjectFitMode(fitMode)

        newVideoView.setDanmuEnable(isDanmuActive())
        videoView = newVideoView

        if (isPaused()) {
            seekTo(getCurrentPosition())
        }
    }

    fun enterPipMode(windowCoverEnabled: Boolean = true) {
        if (!pipEnabled) {
            return
        }
        PlayerWindowManager.startVideoPipMode(
            host, getPlayerIdOrPage(), getPlayerIdForSaved(), windowCoverEnabled
        )
    }

    /**
     * isWeb false forces the engine's ids even while attached; getPlayerIdForSaved follows the
     * same rule.
     */
    fun getPlayerIdOrPage(isWeb: Boolean = true): Int {
        return if (isWeb && isAttachedState()) {
            savedPageId
        } else {
            getPageId()
        }
    }

    fun getPlayerIdForSaved(isWeb: Boolean = true): String {
        return if (isWeb && isAttachedState()) {
            savedPlayerId
        } else {
            getPlayerId()
        }
    }

    fun getPlayerOptions(): PlayerOptions? {
        return options
    }

    /**
     * Advances playback one step per engine state and calls itself again when an asynchronous step
     * finishes: states 0, -1 and 8 resolve and set the source, 1, 6 and 7 wait for prepare, 3
     * applies initialTime and starts, 5 starts directly, and other states do nothing. From 0 it
     * sets the source and then continues by whatever state the engine reports next.
     */
    fun playFromState(context: Context) {

        if (!PlayerServiceManager.isReady()) {
            return
        }

        options?.also {
            when (getState()) {
                0 -> {
                    it.getSource(page!!) { src ->
                        setDataSourceUrl(src)
                        playFromState(context)
                    }
                }
                1 -> {
                    setPrepareCallback(object : OnPreparedImpl() {
                        override fun onPreparedAtMainThread() {
                            playFromState(context)
                        }
                    })
                }
                3 -> {
                    // The callback returns true; only a time inside (0, duration) is applied, so 0
                    // or a time at or past the end starts from the current position.
                    it.getInitialTimeInMillSeconds { initialTime ->
                        if (initialTime > 0 && initialTime < getDuration()) {
                            seekToInternal(initialTime)
                        }

                        true
                    }

                    startPlayback(false)
                }
                5 -> {
                    startPlayback(false)
                }
                6 -> {
                    setPrepareCallback(object : OnPreparedImpl() {
                        override fun onPreparedAtMainThread() {
                            playFromState(context)
                        }
                    })
                }
                7 -> {
                    // State 7 also registers the surface callback again before preparing.
                    videoView?.setSurfaceCallback { surface -> setSurface(surface) }
                    setPrepareCallback(object : OnPreparedImpl() {
                        override fun onPreparedAtMainThread() {
                            playFromState(context)
                        }
                    })
                }
                -1, 8 -> {
                    it.getSource(page!!) { src ->
                        setDataSourceUrl(src)
                        playFromState(context)
                    }
                }
            }
        }
    }

    /**
     * Starts playback without user action when options.autoplay is true; state 2 returns at once.
     * From state 0 it sets the source and decides in the prepare callback, states 5 and 7 start
     * directly, 3 runs playAction, and 6 resets the engine and tries again.
     */
    fun autoplay() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        if (getState() == 2) {
            return
        }

        options?.also { playerOptions ->
            val autoplay = playerOptions.autoplay == true

            // Does nothing when autoplay is false, so the state 3 branch and the prepare callback
            // start playback only for autoplay options.
            val playAction = {
                if (autoplay) {
                    playerOptions.getInitialTimeInMillSeconds {
                        if (it > 0 && it < getDuration()) {
                            seekToInternal(it)
                        }

                        true
                    }

                    startPlayback(false)
                }
            }

            if (getState() == 0) {
                playerOptions.getSource(page!!) { src ->
                    setDataSourceUrl(src)

                    setPrepareCallback(object : OnPreparedImpl() {
                        override fun onPreparedAtMainThread() {
                            // Deferral rule one: while the activity is marked paused in extras and
                            // autoPauseIfOpenNative(options) holds, nothing happens.
                            if (getExtraBoolean("isActivityPaused") && autoPauseIfOpenNative(options)) {
                                return
                            }

                            // Rule two: when autoPlayIfResume is already set or the page's player
                            // container is visible, and autoPauseIfNavigate is not false, the flag
                            // is set and playback waits.
                            if (getExtraBoolean("autoPlayIfResume") ||
                                page?.videoPlayerContainer?.isVisible.isTrue()
                            ) {
                                if (options?.autoPauseIfNavigate.isNotFalse()) {
                                    putExtraBoolean("autoPlayIfResume", true)
                                    return
                                }
                            }

                            // Rule three: outside background playback, a host below RESUMED sets
                            // autoPlayIfResumeNative and waits; only when no rule applies does
                            // playAction run.
                            if (!isInBackgroundPlayback() && !host.lifecycleRegistry.currentState.isAtLeast(
                                    Lifecycle.State.RESUMED
                                )
                            ) {
                                putExtraBoolean("autoPlayIfResumeNative", true)
                                return
                            }

                            playAction()
                        }
                    })
                }
            } else if (getState().isIn(arrayOf(5, 7))) {
                if (autoplay) {
                    startPlayback(false)
                }
            } else if (getState() == 3) {
                playAction()
            } else if (getState() == 6) {
                resetPlayer()
                this@PlayerContext.autoplay()
            }
        }
    }

    fun putExtraBoolean(key: String?, value: Boolean) {
        extras.putBoolean(key, value)
    }

    fun getExtraBoolean(key: String?): Boolean {
        return extras.getBoolean(key)
    }

    fun setAutoRotation(autoRotation: Boolean) {

    }

    /**
     * Only reaches the current view's frame view; a view attached later is not given this
     * rotation.
     */
    fun setRotation(newRotation: Int) {
        videoView?.also {
            it.frameView()?.setCurrentRotation(newRotation)
        }
    }

    /**
     * Null items are ignored, and contains uses equals, so two equal listener instances count as
     * one.
     */
    private fun <T> addUnique(item: T?, items: MutableList<T>) {
        item?.also {
            if (!items.contains(it)) {
                items.add(it)
            }
        }
    }

    private fun <T> removeItem(item: T?, items: MutableList<T>) {
        item?.also {
            if (items.contains(it)) {
                items.remove(it)
            }
        }
    }

    /**
     * The list is iterated inside the posted task, so it sees listeners as they are when the task
     * runs, not when it was posted; dispatch is always asynchronous, even when the engine calls
     * back on the main thread.
     */
    private fun <T> postToMain(items: List<T>, push: (T) -> Unit) {
        MainThreadHandler.get().post {
            items.forEach { push(it) }
        }
    }

    /**
     * Relay objects handed to the engine by attachListeners; each keeps its own list of
     * VideoPlayerContext listeners, which releasePlayer empties.
     */
    private val stateListener = StateListenerImpl()
    private val positionListener = PositionListenerImpl()
    private val backgroundListener = BackgroundListenerImpl()
    private val preparedListener = PreparedListenerImpl()
    private val infoListener = InfoListenerImpl()
    private val bufferingListener = BufferingListenerImpl()
    private val seekListener = SeekListenerImpl()
    private val completionListener = CompletionListenerImpl()
    private val errorListener = ErrorListenerImpl()

    private inner class StateListenerImpl : StateChangeCallback.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnStateChangeListener>()

        override fun onStateChanged(p: VideoPlayer?, state: Int) {
            postToMain(listeners) {
                it.onStateChanged(this@PlayerContext, state)
            }
        }
    }

    private inner class PositionListenerImpl : PositionChangeCallback.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnPositionChangeListener>()

        override fun onProgress(p: VideoPlayer?, position: Int, duration: Int) {
            // 播放位置变化后，之前保存的暂停画面失效
            if (lastFrame != null) {
                if (lastFrame?.first != position) {
                    lastFrame = null
                }
            }
            postToMain(listeners) {
                it.onProgress(this@PlayerContext, position, duration)
            }
        }
    }

    private inner class BackgroundListenerImpl : BackgroundPlaybackListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnBackgroundPlaybackListener>()

        override fun onBackgroundPlayback(p: VideoPlayer?, isInBackgroundPlayback: Boolean) {
            postToMain(listeners) {
                it.onBackgroundPlayback(this@PlayerContext, isInBackgroundPlayback, backgroundBitmap)
            }
        }
    }

    private inner class PreparedListenerImpl : PreparedListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnPreparedListener>()

        override fun onPrepared(p: VideoPlayer?) {
            postToMain(listeners) {
                it.onPrepared(this@PlayerContext)
            }
        }
    }

    private inner class InfoListenerImpl : InfoListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnInfoListener>()

        override fun onInfo(p: VideoPlayer?, what: Int, extra: Int): Boolean {
            postToMain(listeners) {
                it.onInfo(this@PlayerContext, what, extra)
            }
            // Returns true to the engine after queuing the dispatch, whatever the listeners later
            // do.
            return true
        }
    }

    private inner class BufferingListenerImpl : BufferingUpdateListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnBufferingUpdateListener>()

        override fun onBufferUpdate(p: VideoPlayer?, percent: Int) {
            // Stored before listeners run so seekTo's offline limit uses the newest percentage.
            bufferedPercent = percent
            postToMain(listeners) {
                it.onBufferUpdate(this@PlayerContext, percent)
            }
        }
    }

    private inner class SeekListenerImpl : SeekCompleteListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnSeekCompleteListener>()

        override fun onSeeked(p: VideoPlayer?) {
            postToMain(listeners) {
                it.onSeeked(this@PlayerContext)
            }
        }
    }

    private inner class CompletionListenerImpl : CompletionListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnCompletionListener>()

        override fun onCompletion(p: VideoPlayer?) {
            // Completion leaves background playback first, handing back the last surface from the
            // view; errors do the same.
            stopBackgroundPlayback(surface)
            postToMain(listeners) {
                it.onCompletion(this@PlayerContext)
            }
        }
    }

    private inner class ErrorListenerImpl : ErrorListener.Listener {
        val listeners = LinkedList<VideoPlayerContext.OnErrorListener>()

        override fun onError(p: VideoPlayer?, what: Int, extra: Int): Boolean {
            stopBackgroundPlayback(surface)
            postToMain(listeners) {
                it.onError(this@PlayerContext, what, extra, "error(what=$what, extra=$extra)")
            }
            return true
        }
    }

    /** The page URL this player was made for; with [reusable] set, the next video of that page may take it over. */
    private var pageUrl: String? = null
    private var reusable = false
    private var reused = false

    fun isReusable(): Boolean = reusable

    fun getPageUrl(): String? = pageUrl

    fun setReused(value: Boolean) {
        reused = value
    }

    /** Clears the engine and the per-source state before the player is taken over. */
    fun reset() {
        // resetPlayer returns early without the service, but resetState still runs and clears the
        // per-source state.
        resetPlayer()
        resetState()
    }
}
