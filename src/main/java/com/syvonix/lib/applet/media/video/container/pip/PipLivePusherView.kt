/*
 * Mirrors the live player's PiP window for a live pusher. show copies the source pusher's
 * parameters, sets pipMode, creates a new pusher inside the container and follows host pause and
 * resume to stop it or re-enter PiP. A tap brings the source page back to the top of the page
 * stack. close stops and removes the copy, runs the close callback and clears the window manager's
 * PiP pusher.
 */
package com.syvonix.lib.applet.media.video.container.pip

import com.syvonix.lib.applet.main.host.popPage
import com.syvonix.lib.applet.main.host.getPageStack
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.LiveVideoView
import com.syvonix.lib.applet.media.video.callback.LivePusherContainer2
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.GSon

@SuppressLint("ViewConstructor")
internal class PipLivePusherView(private val host: Host) : LiveVideoView(host) {

    companion object

    private var internalCloseCallback: (() -> Unit)? = null

    private var pusherContext: LivePusherSession? = null
    /**
     * Unlike the private source session, this one can be read and replaced from outside the view.
     * It is null before show and after release.
     */
    var pipLivePusherContext: LivePusherSession? = null

    private val pipLivePusherContainer by lazy { findViewById<FrameLayout>(R.id.pip_live_pusher_container) }
    private val closeBtn by lazy { findViewById<ImageView>(R.id.pip_live_pusher_close_btn) }

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_pip_live_pusher, this, true)
        id = R.id.fin_applet_pip_live_pusher
        setBackgroundColor(Color.BLACK)
        setOnClickListener {
            // Pop pages until the page that hosts the source pusher is on top
            pusherContext?.let { s ->
                val pageStack = s.host.getPageStack()
                // A missing pageId is looked up as -1, which leaves page null and skips popping.
                var page = pageStack?.findPage(s.source?.pageId ?: -1)
                // The page is found once, but currentPage is checked after every pop, so popping
                // stops as soon as the source page is current.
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
     * Added in show and removed both in release and on detach, so pause and resume only reach a
     * live PiP copy.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        override fun onResume() {
            super.onResume()
            pipLivePusherContext?.enterPip()
        }

        override fun onPause() {
            super.onPause()
            pipLivePusherContext?.stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        internalCloseCallback = callback
    }

    fun show(context: LivePusherSession) {
        pusherContext = context
        // The source session is stored before this check, so close can clean up even if no pusher
        // was created.
        val sourcePusher = context.pusher ?: return
        LivePusherContainer2.instantiatePusher(host)?.also { p ->
            val pusherParams = GSon.fromJson(GSon.toJson(sourcePusher.livePusherParams), LivePusherParams::class.java)
            val showNativeViewParams = GSon.fromJson(GSon.toJson(sourcePusher.showNativeViewParams), ShowNativeViewParams::class.java).also {
                it.pipMode = true
            }
            val pipPusher = p.onCreateLivePusher(this.context, pusherParams, showNativeViewParams, EmptyPusherCallback())
            pipLivePusherContext = LivePusherSession(host, p, pipPusher, context.source)
            // Added without layout params, so the pusher view takes the container's default layout
            // params.
            pipLivePusherContainer.addView(pipPusher)
            pipLivePusherContext?.enterPip()
            host.lifecycleRegistry.addObserver(lifecycleObserver)
        }
    }

    fun release() {
        // The pusher is stopped before its view is removed and the session reference is dropped.
        pipLivePusherContext?.stop()
        pipLivePusherContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)

        pipLivePusherContext = null
    }

    /**
     * Runs only after show. The order is release, then the close callback, then the leave
     * notification for the source component's native view id, then clearing the manager's PiP
     * pusher.
     */
    fun close() {
        pusherContext?.let {
            release()
            internalCloseCallback?.invoke()
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(it.host, it.getNativeViewId(), false)
            PlayerWindowManager.livePusherInPipMode = null
        }
    }
}
