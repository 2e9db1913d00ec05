/*
 * Drives a TXVodPlayer through the state machine inherited from TXVodPlayerMachine. Public calls
 * such as load, pause and stop become PlayerEvents, and the machine's handlers call back into
 * createPlayer. Player callbacks are both turned into events and forwarded to the host callback.
 * The player instance and URL live in the current state's context, so they change whenever the
 * machine changes state. The callback must be set before a player is created.
 */
package com.tencent.wemeet.module.warmupmedia.statemachine

import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.wemeet.sdk.util.DeviceInfo2

class VodPlayerController : TXVodPlayerMachine(), ITXVodPlayListener {
    /**
     * When this is null, every forwarding call is skipped, but createPlayer still needs it for the
     * render rotation.
     */
    var callback: VodPlayerCallback? = null

    override fun createConfig() = TXVodPlayConfig().apply {
        TXPlayerGlobalSetting.setCacheFolderPath(null)
        setProgressInterval(200)
        setHeaders(HashMap())
    }

    /**
     * The URL is read from the current state's context, so it follows the latest accepted
     * transition rather than the last load call.
     */
    val url: String
        get() = stateMachine.state.context.url

    fun isPlayerReady(): Boolean {
        return stateMachine.state.context.player != null
    }

    /**
     * The player loops, plays automatically and reports to this controller as its listener. When
     * attachView is false, no view is set on it.
     */
    override fun createPlayer(attachView: Boolean): TXVodPlayer {
        TXLiveBase.setExtID("buildModel", DeviceInfo2.getDeviceModel())
        return TXVodPlayer(callback?.getActivity()).apply {
            setLoop(true)
            if (attachView) {
                setPlayerView(callback?.getTXCloudVideoView())
            }
            setVodListener(this@VodPlayerController)
            setRate(1f)
            // This throws if the callback is null, because the rotation is forced with !!.
            this.setRenderRotation(callback?.getRenderRotation()!!)
            setRenderMode(1)
            this.setConfig(createConfig())
            this.setAutoPlay(true)
        }
    }

    fun setMuted(muted: Boolean) {
        stateMachine.state.context.player?.run {
            setMute(muted)
        }
    }

    /**
     * This is true only while the machine is in Idle, for example after Reset has moved it from
     * Stopped back to Idle.
     */
    fun isValid() = stateMachine.state is PlayerState.Idle

    fun load(url: String, autoPlay: Boolean = true) {
        // This only sends Open. Whether a player gets created depends on how the current state
        // handles the event.
        stateMachine.send(PlayerEvent.Open(url, autoPlay))
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
        callback?.onNetStatus(status)
    }

    /**
     * One event can go through several branches: 2013 both sends DataReady and hides loading, and
     * every event is still passed to the callback at the end.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        if (event == 2013) {
            stateMachine.send(PlayerEvent.DataReady)
        }
        if (event == 2013 || event == 2014) {
            callback?.hideLoading()
        }
        when (event) {
            2003 -> callback?.hideLoading()
            2006 -> stateMachine.send(PlayerEvent.Reset)
            2004 -> {
                stateMachine.send(PlayerEvent.Finish)
                callback?.hideLoading()
            }
            2007 -> callback?.showLoading()
            2103 -> callback?.showLoading()
        }
        // Any negative code also sends Error, after whichever branch above matched.
        if (event < 0) {
            stateMachine.send(PlayerEvent.Error)
        }
        callback?.onPlayEvent(event, param)
    }

    fun pause() {
        stateMachine.send(PlayerEvent.Pause)
    }

    fun reset() {
        stateMachine.send(PlayerEvent.Reset)
    }

    fun resume() {
        stateMachine.send(PlayerEvent.Resume)
    }

    fun start() {
        stateMachine.send(PlayerEvent.StartPlay)
    }

    fun stop() {
        stateMachine.send(PlayerEvent.Release)
    }

    /**
     * Effects produced by transitions are passed to the host unchanged.
     */
    override fun onEffect(effect: PlayerEffect) {
        callback?.handleEffect(effect)
    }
}
