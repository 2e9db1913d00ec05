/*
 * Shows a live stream in a small picture-in-picture window by building a second player from the
 * source session's parameters, with pipMode set. show stores the source session, puts the new
 * player in the layout's container and subscribes to host lifecycle events: pausing stops playback
 * and resuming re-enters PiP. Tapping the window pops pages until the source page is on top. The
 * close button, or close(), tears the copy down, runs the close callback and clears the window
 * manager's PiP player.
 */
package com.syvonix.lib.applet.media.video.container.pip

import com.syvonix.lib.applet.main.host.popPage
import com.syvonix.lib.applet.main.host.getPageStack
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.LiveVideoView
import com.syvonix.lib.applet.media.video.callback.LivePlayerContainer2
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.GSon

@SuppressLint("ViewConstructor")
internal class PipLivePlayerView(private val host: Host) : LiveVideoView(host) {

    companion object

    private var internalCloseCallback: (() -> Unit)? = null

    /**
     * Session passed to show. It supplies the host, page and native view id used by the click
     * handler and by close; while it is null, both do nothing.
     */
    private var playerContext: LivePlayerSession? = null
    /**
     * Session wrapping the PiP copy. It is null before show builds it and after release.
     */
    private var pipPlayerContext: LivePlayerSession? = null

    private val pipLivePlayerContainer by lazy { findViewById<FrameLayout>(R.id.pip_live_player_container) }
    private val closeBtn by lazy { findViewById<ImageView>(R.id.pip_live_player_close_btn) }

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_pip_live_player, this, true)
        id = R.id.fin_applet_pip_live_player
        setBackgroundColor(Color.BLACK)
        setOnClickListener {
            // Pop pages until the page that hosts the source player is on top
            playerContext?.let { s ->
                val pageStack = s.host.getPageStack()
                // A source with no pageId searches for -1. If no page is found, the loop below is
                // skipped.
                var page = pageStack?.findPage(s.source?.pageId ?: -1)
                // currentPage is read again after each pop, so the loop ends once the found page
                // is on top.
                while (page != null && pageStack?.currentPage != page) {
                    s.host.popPage()
                }
            }
        }
        closeBtn.setOnClickListener {
            close()
        }
    }

    /**
     * Registered in show and removed in release and on detach, so it only drives the PiP copy
     * while one is attached.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        override fun onResume() {
            super.onResume()
            pipPlayerContext?.enterPip()
        }

        override fun onPause() {
            super.onPause()
            pipPlayerContext?.stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        internalCloseCallback = callback
    }

    fun show(context: LivePlayerSession) {
        playerContext = context
        // playerContext is kept even when the source has no player, so close still runs its
        // cleanup though nothing was shown.
        val sourcePlayer = context.player ?: return
        LivePlayerContainer2.instantiatePlayer(host)?.also { p ->
            val playerParams = GSon.fromJson(GSon.toJson(sourcePlayer.livePlayerParams), LivePlayerParams::class.java)
            val showNativeViewParams = GSon.fromJson(GSon.toJson(sourcePlayer.showNativeViewParams), ShowNativeViewParams::class.java).also {
                it.pipMode = true
            }
            val pipPlayer = p.onCreateLivePlayer(this.context, playerParams, showNativeViewParams, EmptyPlayerCallback())
            pipPlayerContext = LivePlayerSession(host, p, pipPlayer, context.source)
            pipLivePlayerContainer.addView(pipPlayer, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER
            })
            // PiP is entered only after the view is in the container, and lifecycle tracking
            // starts after that.
            pipPlayerContext?.enterPip()
            host.lifecycleRegistry.addObserver(lifecycleObserver)
        }
    }

    fun release() {
        pipLivePlayerContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)

        pipPlayerContext = null
    }

    /**
     * Does nothing unless show has run. It releases the copy, lets the owner react through the
     * callback, then reports the source component as leaving and clears the manager's PiP player.
     */
    fun close() {
        playerContext?.let {
            release()
            internalCloseCallback?.invoke()
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(it.host, it.getNativeViewId(), false)
            PlayerWindowManager.livePlayerInPipMode = null
        }
    }
}
