/*
 * Snapshots a WebView's platform or X5 inner view as a bitmap, decodes image files, and scales
 * bitmaps down to a byte budget. captureWebView picks its path from the view's type and the
 * full-screen flag. Full-page captures size the bitmap to content height times scale, while
 * visible-area captures use the drawing cache or the X5 extension's visible snapshot.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.syvonix.lib.applet.webview.WebView
import java.io.File
import kotlin.math.sqrt

fun captureWebView(webView: WebView, isFullScreen: Boolean): Bitmap? {
    return when (val view = webView.webView) {
        is android.webkit.WebView -> {
            if (isFullScreen) {
                // The height is the content height times the view's scale, so 2000 × 1.5 gives
                // 3000 pixels; RGB_565 takes 2 bytes per pixel.
                Bitmap.createBitmap(
                    view.measuredWidth,
                    (view.contentHeight * view.scale).toInt(),
                    Bitmap.Config.RGB_565
                ).apply {
                    view.draw(Canvas(this))
                }
            } else {
                // The drawing cache is turned on only for the capture and is turned off again
                // after createBitmap has read it.
                view.isDrawingCacheEnabled = true
                Bitmap.createBitmap(view.drawingCache).apply {
                    view.isDrawingCacheEnabled = false
                }
            }
        }
        is com.tencent.smtt.sdk.WebView -> {
            if (isFullScreen) {
                Bitmap.createBitmap(
                    view.measuredWidth,
                    (view.contentHeight * view.scale).toInt(),
                    Bitmap.Config.RGB_565
                ).apply {
                    view.capturePicture().draw(Canvas(this))
                }
            } else {
                // When the X5 extension is present, the visible area is drawn into a bitmap of the
                // view's measured size; otherwise the drawing cache is used as for the platform
                // view.
                val x5WebViewExtension = view.x5WebViewExtension
                if (x5WebViewExtension != null) {
                    Bitmap.createBitmap(
                        view.measuredWidth,
                        view.measuredHeight,
                        Bitmap.Config.RGB_565
                    ).apply {
                        x5WebViewExtension.snapshotVisible(Canvas(this), false, false, false, false)
                    }
                } else {
                    view.isDrawingCacheEnabled = true
                    Bitmap.createBitmap(view.drawingCache).apply {
                        view.isDrawingCacheEnabled = false
                    }
                }
            }
        }
        else -> null
    }
}

/** This web view's picture, as [captureWebView] takes it. */
fun WebView.captureBitmap(isFullScreen: Boolean): Bitmap? = captureWebView(this, isFullScreen)

/**
 * Null for a null receiver or a missing file; otherwise whatever BitmapFactory decodes, which may
 * itself be null.
 */
fun File?.decodeFile(opts: BitmapFactory.Options?): Bitmap? {
    if (this == null || !this.exists()) {
        return null
    }
    return BitmapFactory.decodeFile(this.absolutePath, opts)
}


private const val SCALE_DIFF = 0.01f

internal fun Bitmap.compressBitmap(maxSize: Int): Bitmap {
    val originSize = byteCount
    if (originSize <= maxSize) {
        return this
    }
    // For example, 4,000,000 bytes with maxSize 1,000,000 gives sqrt(0.25) − 0.01 = 0.49 per side,
    // about 960,400 bytes. Each later pass shrinks both sides by 0.95 until the bitmap fits.
    val scale = sqrt(maxSize / originSize.toDouble()).toFloat() - SCALE_DIFF // 从明显超出的大小再分步压缩
    var matrix = Matrix().apply {
        setScale(scale, scale)
    }
    var result = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    while (result.byteCount > maxSize) {
        matrix = Matrix().apply {
            setScale(0.95f, 0.95f)
        }
        result = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
    }
    return result
}
