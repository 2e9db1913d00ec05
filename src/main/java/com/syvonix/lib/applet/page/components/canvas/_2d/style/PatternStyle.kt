/*
 * Fills or strokes with an image tiled by a repeat mode, loading the image asynchronously. Both
 * setters go through loadResource. A cached shader is applied at once, and a 1x1 placeholder
 * shader is applied while the first load runs. When the image arrives, the real shader is built
 * and cached on the main thread, and the canvas is invalidated so the next draw uses it.
 * isRequesting keeps repeated calls from starting a second load while one is in flight.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.webkit.URLUtil
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import com.syvonix.lib.applet.utils.MainThreadHandler

/**
 * Pattern Style
 */
internal class PatternStyle(canvasContext: Canvas2DContext, type: String, path: String, val mode: String) :
    Style(canvasContext, type) {

    companion object {
        private const val TAG = "PatternStyle"
    }

    private var bitmapShader: BitmapShader? = null
    private var placeholderShader: BitmapShader? = null
    /**
     * Serves only as the source for the placeholder shader; recycle frees it and sets it to null.
     */
    private var placeholderBitmap: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /**
     * Network URLs are loaded as given. Other paths are resolved to a local file through the app
     * container, which needs the canvas context to be a FinAppHomeActivity or the cast throws.
     */
    private val realPath = if (URLUtil.isNetworkUrl(path)) {
        path
    } else {
        (canvasContext.context as FinAppHomeActivity).getAppContainer().appConfig.getLocalFileAbsolutePath(canvasContext.context, path)
    }

    private var isRequesting: Boolean = false
    private var bitmap: Bitmap? = null

    private fun loadResource(onPreload: (Shader) -> Unit, callback: (Shader, Boolean) -> Unit) {
        val shader = bitmapShader
        if (shader != null) {
            callback(shader, false)
            return
        }

        // While a load is in flight the paint is left untouched: it gets neither the placeholder
        // nor the final shader.
        if (isRequesting) return

        fun createBitmapShader(bitmap: Bitmap): BitmapShader {
            // The mode picks the x and y tile modes, where CLAMP extends the edge pixels past the
            // image; any other mode string throws.
            return when (mode) {
                "repeat" -> BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                "repeat-x" -> BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                "repeat-y" -> BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
                "no-repeat" -> BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                else -> throw IllegalArgumentException("Unknown mode when create PatternStyle")
            }
        }

        isRequesting = true
        placeholderBitmap?.let {
            placeholderShader = createBitmapShader(it)
            onPreload(placeholderShader!!)
        }
        // On failure only the request flag is reset, so the next setter call tries the load again.
        ImageLoader.get(canvasContext.context).load(realPath, object : BitmapCallback {
            override fun onLoadFailure() {
                isRequesting = false
            }

            override fun onLoadSuccess(r: Bitmap) {
                isRequesting = false
                val scaledBmp = Bitmap.createScaledBitmap(r, r.width, r.height, false)
                bitmap = scaledBmp
                // The shader is built and the paint updated on the main thread; passing true as
                // the flag makes the setters invalidate the canvas.
                MainThreadHandler.getInstance().post {
                    isRequesting = false
                    bitmapShader = createBitmapShader(scaledBmp)
                    callback(bitmapShader!!, true)
                    placeholderShader = null
                }
            }
        })
    }

    override fun setFillStyle(context: Context, paint: MyPaint) {
        loadResource({ shader ->
            paint.setFillStyle(shader)
        }) { shader, invalidate ->
            paint.setFillStyle(shader)
            if (invalidate) {
                canvasContext.invalidate()
            }
        }
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        loadResource({ shader ->
            paint.setStrokeStyle(shader)
        }) { shader, invalidate ->
            paint.setStrokeStyle(shader)
            if (invalidate) {
                canvasContext.invalidate()
            }
        }
    }

    override fun recycle() {
        placeholderShader = null
        placeholderBitmap?.recycle()
        placeholderBitmap = null
        bitmap = null
    }
}
