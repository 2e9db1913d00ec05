package com.syvonix.lib.applet.model

import android.webkit.URLUtil
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.Position
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A page video element's options as the page sends them. Only var fields are merged when the page
 * changes options, so derived state is kept in vals.
 */
class PlayerOptions {
    var videoPlayerId: String? = null
    var src: String? = null
    var initialTime: Float? = null
    var duration: Float? = null
    var title: String? = null
    var autoplay: Boolean? = null
    var loop: Boolean? = null
    var muted: Boolean? = null
    var controls: Boolean? = null
    var showCenterPlayBtn: Boolean? = null
    var enablePlayGesture: Boolean? = null
    var enableAutoRotation: Boolean? = null
    var enableDanmu: Boolean? = null
    var danmuList: List<Any?>? = null
    var objectFit: String? = null
    var poster: String? = null
    var backgroundPoster: String? = null
    var position: Position? = null
    var autoPauseIfNavigate: Boolean? = null
    var autoPauseIfOpenNative: Boolean? = null
    var isSameLayer: Boolean = false

    private val initialTimeWillWork = AtomicBoolean(false)

    val fitMode: String
        get() = objectFit ?: "contain"

    val durationInMillSeconds: Int
        get() = ((duration ?: 0f) * 1000).toInt()

    fun setInitialTimeWillWork() {
        initialTimeWillWork.set(true)
    }

    /** Hands a pending initial time (ms) to the block once; it stays pending while the block answers false. */
    fun getInitialTimeInMillSeconds(block: (Int) -> Boolean) {
        if (initialTimeWillWork.get() && block(((initialTime ?: 0f) * 1000).toInt())) {
            initialTimeWillWork.set(false)
        }
    }

    fun getPoster(page: PageCore): String = resolve(page, poster)

    fun getBackgroundPoster(page: PageCore): String? = (backgroundPoster ?: poster)?.let { resolve(page, it) }

    fun getSource(page: PageCore, onSource: (String?) -> Unit) {
        onSource(src?.let { resolve(page, it) })
    }

    private fun resolve(page: PageCore, path: String?): String {
        if (path.isNullOrEmpty()) return ""
        if (URLUtil.isNetworkUrl(path)) return path
        return page.host.appConfig.getLocalFileAbsolutePath(page.activity, path)
    }
}

/** Whether playback pauses when the applet opens a native page; unset counts as yes. */
fun autoPauseIfOpenNative(options: PlayerOptions?): Boolean = options?.autoPauseIfOpenNative != false
