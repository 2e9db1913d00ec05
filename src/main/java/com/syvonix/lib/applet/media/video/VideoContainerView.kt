package com.syvonix.lib.applet.media.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.LinkedList

/**
 * The view a page's video element shows its player in: the video texture, the frame shown until
 * the first picture arrives, a danmu line and the control bar. Tapping it toggles the bar.
 */
open class VideoContainerView(context: Context) : FrameLayout(context), VideoPlayerBase {

    var pageId: Int = -1
        private set
    var playerId: String = ""
        private set
    var isFullscreen = false

    private var sameLayer = false
    private val frameView = VideoFrameView(context)
    private val posterView = ImageView(context)
    private val danmuView = TextView(context)
    private val controlBar = ControlBar(context)
    private var surfaceCallback: ((Surface?) -> Unit)? = null
    private val readyActions = LinkedList<(Surface) -> Unit>()
    private var danmuEnabled = false

    val controller: ControlBar
        get() = controlBar

    init {
        setBackgroundColor(Color.BLACK)
        addView(frameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        posterView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(posterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        danmuView.visibility = View.GONE
        addView(danmuView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(controlBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        frameView.onSurface = { surface ->
            surfaceCallback?.invoke(surface)
            if (surface != null) {
                while (readyActions.isNotEmpty()) readyActions.poll()?.invoke(surface)
            }
        }
        frameView.onFrame = { posterView.visibility = View.GONE }
        setOnClickListener { controlBar.toggle() }
    }

    fun frameView(): VideoFrameView = frameView

    fun controlBar(): ControlBar = controlBar

    fun isSameLayer(): Boolean = sameLayer

    fun setSameLayer(value: Boolean) {
        sameLayer = value
    }

    /** Shows the given player here; the frame (if any) stands in until the video draws. */
    fun attachPlayer(pageId: Int, playerId: String, frame: Bitmap?) {
        this.pageId = pageId
        this.playerId = playerId
        visibility = View.VISIBLE
        posterView.setImageBitmap(frame)
        posterView.visibility = if (frame != null) View.VISIBLE else View.GONE
    }

    /** The callback gets the current surface now, if there is one, and every later one (null when it goes). */
    fun setSurfaceCallback(callback: (Surface?) -> Unit) {
        surfaceCallback = callback
        frameView.surface?.let { callback(it) }
    }

    /** Runs the action with the surface now, or once it exists. */
    fun runOnReady(action: (Surface) -> Unit) {
        val surface = frameView.surface
        if (surface != null) action(surface) else readyActions.add(action)
    }

    /** Detaches the player; gives the last frame drawn. */
    fun release(): Bitmap? {
        surfaceCallback = null
        readyActions.clear()
        return frameView.bitmap()
    }

    fun setDanmuEnable(enabled: Boolean) {
        danmuEnabled = enabled
        danmuView.visibility = if (enabled && !danmuView.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun sendDanmu(text: String, color: String) {
        danmuView.text = text
        danmuView.setTextColor(try { Color.parseColor(color) } catch (e: IllegalArgumentException) { Color.WHITE })
        setDanmuEnable(danmuEnabled)
    }

    fun clearDanmu() {
        danmuView.text = ""
        setDanmuEnable(danmuEnabled)
    }

    /** Gives the callback the frame shown now: the bitmap (no file or uri, it stays in memory), its size, and whether there was one. */
    fun setFrameCallback(callback: (Bitmap?, java.io.File?, android.net.Uri?, Int, Int, Boolean) -> Unit) {
        val frame = frameView.bitmap()
        callback(frame, null, null, frame?.width ?: 0, frame?.height ?: 0, frame != null)
    }

    override var callback: VideoPlayerBase.Callback? = null
        set(value) {
            field = value
            value?.refreshFrame()
        }

    override val isTouchConsumed: Boolean
        get() = !controlBar.isControlBarsHidden()

    private val widgetSurface = object : VideoPlayerBase.SurfaceController {
        override fun setSurface(surface: Surface) {
            surfaceCallback?.invoke(surface)
        }

        override fun release() {
            surfaceCallback?.invoke(frameView.surface)
        }
    }

    override fun surfaceController(): VideoPlayerBase.SurfaceController = widgetSurface

    override fun draw(canvas: Canvas, surface: Surface?) {
        if (controlBar.width != canvas.width || controlBar.height != canvas.height) {
            controlBar.measure(MeasureSpec.makeMeasureSpec(canvas.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(canvas.height, MeasureSpec.EXACTLY))
            controlBar.layout(0, 0, canvas.width, canvas.height)
        }
        controlBar.draw(canvas)
    }
}
