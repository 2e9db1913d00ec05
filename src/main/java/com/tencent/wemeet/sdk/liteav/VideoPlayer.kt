/*
 * Connects the Tencent VOD player to the state machine in TXVodPlayerMachine. Public commands
 * become PlayerEvents, and SDK callbacks arriving in onPlayEvent are turned into further events
 * before being passed on to the VideoPlayerListener. The listener supplies the activity, view,
 * loop flag and rotation, which are read only when vodPlayer is accessed. It also receives every
 * effect through handleEvent.
 */
package com.tencent.wemeet.sdk.liteav

import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import java.util.HashMap

class VideoPlayer : TXVodPlayerMachine(), ITXVodPlayListener {

    private var listener: VideoPlayerListener? = null

    /**
     * A fresh config is built on each access, with a 200 ms progress interval and an empty header
     * map; the global cache-folder call also runs every time.
     */
    override val playConfig: TXVodPlayConfig
        get() = TXVodPlayConfig().apply {
            TXPlayerGlobalSetting.setCacheFolderPath(null)
            val map = HashMap<String, String>()
            setProgressInterval(200)
            setHeaders(map)
        }

    /**
     * Each access constructs a new TXVodPlayer; when listener is null, the activity passed is null
     * and loop, rotation and view are left unset.
     */
    override val vodPlayer: TXVodPlayer get() {
        return TXVodPlayer(listener?.activity).also { player ->
            listener?.apply {
                player.isLoop = isLoop
                player.setRenderRotation(renderRotation)
                player.setPlayerView(tXCloudVideoView)
            }

            // Registering this object as the listener routes SDK callbacks into onPlayEvent and
            // onNetStatus, and from there into the state machine.
            player.setVodListener(this)
            player.setRate(1.0f)
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            player.setConfig(playConfig)
            player.setAutoPlay(true)
        }
    }

    /**
     * Effects are dropped when no listener is set.
     */
    override fun handleEvent(effect: PlayerEffect) {
        listener?.onEffect(effect) ?: return
    }

    fun start() {
        stateMachine.b(PlayerEvent.StartRequested)
    }

    /**
     * stop and reset send different events: stop sends ResetRequested, which the graph turns into
     * Stopped, while reset sends Reset, which the Stopped rules turn into Loading.
     */
    fun stop() {
        stateMachine.b(PlayerEvent.ResetRequested)
    }

    fun resume() {
        stateMachine.b(PlayerEvent.Resume)
    }

    fun reset() {
        stateMachine.b(PlayerEvent.Reset)
    }

    fun pause() {
        stateMachine.b(PlayerEvent.PauseRequested)
    }

    fun load(url: String) {
        stateMachine.b(PlayerEvent.LoadRequested(url))
    }

    /**
     * These getters read the player from the current state's holder, so they return null whenever
     * that state carries no player.
     */
    fun getPlaying(): Boolean? {
        return stateMachine.w().holder.mVodPlayer?.isPlaying
    }

    fun getHeight(): Int? {
        return stateMachine.w().holder.mVodPlayer?.height
    }

    fun getWidth(): Int? {
        return stateMachine.w().holder.mVodPlayer?.width
    }

    /** True while playback is paused. */
    val isPause: Boolean
        get() = stateMachine.w() is PlayerState.Paused

    fun hasPlayer(): Boolean {
        return stateMachine.w().holder.mVodPlayer != null
    }


    /**
     * Muting applies to the current player only and is not stored for a player created later.
     */
    fun setMuted(mute: Boolean) {
        stateMachine.w().holder.mVodPlayer?.setMute(mute) ?: return
    }

    fun setListener(listener: VideoPlayerListener?) {
        this.listener = listener
    }

    /**
     * A prepared event both advances the machine with PreparedEvent and triggers onPlayReady.
     * onPlayReady can therefore fire several times per playback: on prepared, loading end, first
     * I-frame and play begin.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            stateMachine.b(PlayerEvent.PreparedEvent)
        }

        // 开启渲染
        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED ||
            event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END
        ) {
            listener?.onPlayReady()
        }

        when (event) {
            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                // 视频就绪，准备渲染
                listener?.onPlayReady()
            }

            TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                listener?.onLoading()
            }

            // Reconnect warnings are reported as loading, the same as PLAY_EVT_PLAY_LOADING.
            TXLiveConstants.PLAY_WARNING_RECONNECT -> {
                listener?.onLoading()
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                stateMachine.b(PlayerEvent.PlaybackFinished)
            }

            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                // Play begin is mapped to ResumeRequested before onPlayReady is called.
                stateMachine.b(PlayerEvent.ResumeRequested)
                listener?.onPlayReady()
            }
        }

        // Any negative event code is treated as an error, regardless of the when branches above.
        if (event < 0) {
            stateMachine.b(PlayerEvent.ErrorOccurred)
        }

        // Every event, including those already handled above, is finally forwarded unchanged with
        // its bundle.
        listener?.onPlayEvent(event, param) ?: return
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
        listener?.onNetStatus(status) ?: return
    }
}
