/*
 * Draws into a private ARGB_8888 bitmap by subclassing Canvas and pointing itself at that bitmap
 * during construction, so any drawing on this object lands in the bitmap. One
 * OffScreenCanvasContext is created per canvas and returned from every getContext(type, options)
 * call, whatever the type. renderer clears the canvas, lets that context draw onto it, then hands
 * the context to OffScreenDebugger, which may show the bitmap in an ImageView centred over the
 * activity window. The Context is held weakly, getContext throws once it is gone, and the
 * constructor casts it to Activity.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.ext.getDensity
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.clear
import org.json.JSONObject
import java.lang.ref.WeakReference

class OffScreenCanvas(
    private val canvasId: String,
    context: Context,
    width: Int,
    height: Int
) : Canvas(), ICanvas {

    private val contextRef: WeakReference<Context> = WeakReference(context)
    override fun getContext(): Context =
        contextRef.get() ?: throw IllegalStateException("Do not use a destroyed Canvas")

    override fun getCanvasId(): String = canvasId

    /**
     * Canvas.width is the bitmap's pixel width, and dividing it by density gives dp: for example,
     * 300 px at density 2 is 150 dp.
     */
    override fun getWidthDp(): Float =
        width / contextRef.get()!!.getDensity()

    override fun getHeightDp(): Float =
        height / contextRef.get()!!.getDensity()

    private val drawingBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    /**
     * Hands out the result of Bitmap.createBitmap(Bitmap), which is immutable, rather than the
     * drawing bitmap itself.
     */
    override fun getBitmap(): Bitmap = Bitmap.createBitmap(drawingBitmap)

    private val canvasContext: OffScreenCanvasContext = OffScreenCanvasContext(this)

    override fun getCanvasContext(): OffScreenCanvasContext = canvasContext

    /**
     * This relies on declaration order: property initialisers and init blocks run top to bottom,
     * so drawingBitmap is already built when setBitmap runs here.
     */
    init {
        setBitmap(drawingBitmap)

        OffScreenDebugger.setDebuggable(false)
        OffScreenDebugger.install(context as Activity)
    }

    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return canvasContext
    }

    override fun renderer() {
        clear()
        canvasContext.onDraw(this)
        OffScreenDebugger.display(canvasContext)
    }

    object OffScreenDebugger {
        private const val DISPLAY_VIEW_TAG = "FIN_OFFSCREEN_CANVAS_DISPLAY_TAG"

        /**
         * Looks up the overlay by its tag anywhere under the decor view; a null result means
         * install has not added it to this activity.
         */
        private fun getDisplayView(activity: Activity): ImageView? {
            return activity.window.decorView.findViewWithTag(DISPLAY_VIEW_TAG)
        }

        private var isDebuggable: Boolean = false

        fun setDebuggable(debuggable: Boolean) {
            isDebuggable = debuggable
        }

        private fun isActive(): Boolean {
            return false
        }

        /**
         * Adds the overlay at most once per activity, because an existing tagged view makes
         * isInstalled true. The decor view must be a FrameLayout or the cast throws.
         */
        fun install(activity: Activity) {
            if (!isActive() || isInstalled(activity)) {
                return
            }
            val imageView = ImageView(activity)
            imageView.tag = DISPLAY_VIEW_TAG
            // Gives the overlay a dashed light-grey border with stroke width 1, dash length 4 and
            // gap 2, each passed through toPx.
            val background = GradientDrawable().apply {
                setStroke(
                    1.toPx(imageView.context),
                    Color.LTGRAY,
                    4.toPx(imageView.context).toFloat(),
                    2.toPx(imageView.context).toFloat()
                )
            }
            imageView.background = background
            (activity.window.decorView as FrameLayout).addView(
                imageView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
        }

        private fun isInstalled(activity: Activity): Boolean {
            return getDisplayView(activity) != null
        }

        /**
         * Returns early unless the overlay is active and already installed. It then shows the
         * canvas's live drawingBitmap rather than the result of getBitmap, casting the context's
         * Context to Activity and its iCanvas to OffScreenCanvas.
         */
        fun display(context: OffScreenCanvasContext) {
            if (!isActive()) {
                return
            }
            val activity = context.context as Activity
            if (!isInstalled(activity)) {
                return
            }
            val displayView = getDisplayView(activity) ?: return
            val iCanvas = context.iCanvas as OffScreenCanvas
            displayView.setImageBitmap(iCanvas.drawingBitmap)
        }
    }

    companion object {
        private const val TAG = "OffScreenCanvas"
    }
}
