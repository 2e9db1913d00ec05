/*
 * Vertical linear layout manager for the bullet list that logs a previously stored exception
 * whenever scrolling throws, and offers a smooth scroll whose speed comes from a caller-supplied
 * scale. The exception is handed in through setLastException beforehand, and scrollVerticallyBy
 * only reads it while rethrowing a new failure.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BulletLayoutManager(context: Context?) : LinearLayoutManager(context) {

    private var lastException: Exception? = null

    fun setLastException(lastException: Exception?) {
        this.lastException = lastException
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        try {
            return super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            // The stored exception is logged only as context; the current exception is then
            // rethrown unchanged, so scrolling fails just as it would without this wrapper.
            lastException?.let {
                // 将之前的错误堆栈打印出来
                LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
            }
            throw e
        }
    }


    inner class SpeedSmoothScroller(context: Context?, private val dpiScale: Float) :
        LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Gives milliseconds per pixel, which falls as density rises; e.g. dpiScale 25 at 480
            // dpi gives 25 / 480, about 0.052 ms per pixel.
            return dpiScale / displayMetrics.densityDpi
        }
    }

    fun smoothScrollTo(view: RecyclerView, position: Int, dpiScale: Float) {
        val scroller =
            if (view.isLayoutSuppressed) return else SpeedSmoothScroller(view.context, dpiScale)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
