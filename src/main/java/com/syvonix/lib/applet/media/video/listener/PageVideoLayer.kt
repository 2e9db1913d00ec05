package com.syvonix.lib.applet.media.video.listener

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.page.PageCore
import java.lang.ref.WeakReference
import java.util.WeakHashMap

private val layers = WeakHashMap<PageCore, WeakReference<VideoPlayerContainer>>()

/** The page's video layer: made on first use over the page and known to PlayerWindowManager (fullscreen exit finds its views there). */
val PageCore.videoPlayerContainer: VideoPlayerContainer
    get() = layers[this]?.get() ?: VideoPlayerContainer(context, pageId).also {
        addView(it, MATCH_PARENT, MATCH_PARENT)
        PlayerWindowManager.registerVideoPlayerContainer(it)
        layers[this] = WeakReference(it)
    }
