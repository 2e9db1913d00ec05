package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

/**
 * A drawImage command. data holds the image (a package path, a virtual file path or a web
 * address) and then the numbers as the script passed them: dx, dy; or dx, dy, dw, dh; or
 * sx, sy, sw, sh, dx, dy, dw, dh. The image is loaded by execute(); until it has arrived the step
 * draws nothing.
 */
abstract class ImageDrawAction(context: Context, data: JSONArray) : OnDrawAction {

    private val src: String = data.optString(0)
    private val numbers: FloatArray = FloatArray(data.length() - 1) { data.optDouble(it + 1).toFloat() }

    @Volatile
    private var bitmap: Bitmap? = null

    private val srcRect = Rect()
    private val dstRectF = RectF()

    abstract fun onDrawImage(canvas: Canvas, result: Bitmap, srcRect: Rect, dstRectF: RectF, paint: MyPaint)

    /** Loads the image; onLoaded runs (on the main thread) once it can be drawn. */
    fun execute(context: Context, onLoaded: () -> Unit) {
        val path = (context as? FinAppHomeActivity)?.host?.appConfig
            ?.getLocalFileAbsolutePath(context, src) ?: src
        ImageLoader.get(context).load(path, object : BitmapCallback {
            override fun onLoadSuccess(bitmap: Bitmap) {
                this@ImageDrawAction.bitmap = bitmap
                onLoaded()
            }

            override fun onLoadFailure() {
                FLog.w("ImageDrawAction", "drawImage: can not load $src")
            }
        })
    }

    override fun onCreate(paint: MyPaint) {
    }

    override fun onPrepare(paint: MyPaint) {
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        val image = bitmap ?: return
        val n = numbers
        when {
            n.size >= 8 -> {
                srcRect.set(n[0].toInt(), n[1].toInt(), (n[0] + n[2]).toInt(), (n[1] + n[3]).toInt())
                dstRectF.set(n[4], n[5], n[4] + n[6], n[5] + n[7])
            }
            n.size >= 4 -> {
                srcRect.set(0, 0, image.width, image.height)
                dstRectF.set(n[0], n[1], n[0] + n[2], n[1] + n[3])
            }
            n.size >= 2 -> {
                srcRect.set(0, 0, image.width, image.height)
                dstRectF.set(n[0], n[1], n[0] + image.width, n[1] + image.height)
            }
            else -> return
        }
        onDrawImage(canvas, image, srcRect, dstRectF, paint)
    }

    override fun onRecycle() {
        bitmap = null
    }
}
