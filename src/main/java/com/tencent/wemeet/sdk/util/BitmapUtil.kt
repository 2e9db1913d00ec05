/*
 * Converts Drawable and View content into Bitmaps, scales bitmaps with a Matrix, and decodes files
 * or resources on the IO dispatcher. scaleDrawable chains drawableToBitmap into scaleBitmap and
 * wraps the result in a new BitmapDrawable bound to the given Resources.
 */
package com.tencent.wemeet.sdk.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bitmap和Drawable相关工具类
 * //Kotlin实现
 */
object BitmapUtils3 {
    val instance get() = this

    /**
     * 压缩bitmap
     *
     * 压缩比例取决于参数 **scale**
     *
     * @param bitmap 原bitmap
     * @param scale 要压缩的比例
     * @return 处理后的bitmap
     */
    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val currentBitmapWidth = bitmap.width
        val currentBitmapHeight = bitmap.height
        val matrix = Matrix()
        // With scale 0.5 a 200x100 source yields a 100x50 bitmap; filter false below means no
        // bilinear smoothing while scaling.
        matrix.preScale(scale, scale)
        return Bitmap.createBitmap(
            bitmap, 0, 0, currentBitmapWidth, currentBitmapHeight, matrix,
            false
        )
    }

    /**
     * drawable转bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap rather than a copy, so the caller shares
            // it with the drawable.
            return drawable.bitmap
        }
        // Intrinsic sizes are -1 for drawables without one, such as a plain color, and
        // createBitmap accepts only positive sizes.
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        //创建空的bitmap，宽高为传入的Drawable的，格式为ARGB_8888
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        //利用Bitmap创建一个画布
        val canvas = Canvas(bitmap)
        //使用Canvas将Drawable画在Bitmap里面
        val oldBounds = drawable.copyBounds()
        // Bounds are set to the full bitmap only for drawing and then restored, so the drawable
        // keeps its bounds for other users.
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        drawable.bounds = oldBounds
        return bitmap
    }

    /**
     * view转bitmap
     */
    fun viewToBitmap(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        // A view not yet laid out has width or height 0, which createBitmap does not accept.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White fills the canvas when the view has no background, so its transparent areas come
        // out white.
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 异步读取文件生成bitmap
     *
     * @param pathName 文件路径
     * @param opts 参数，可选
     */
    suspend fun decodeFileAsync(pathName: String, opts: BitmapFactory.Options? = null): Bitmap? {
        var bitmap: Bitmap? = null
        // The decode runs on the IO dispatcher and the caller resumes with its result; decodeFile
        // returns null for a missing or undecodable file.
        withContext(Dispatchers.IO) { bitmap = BitmapFactory.decodeFile(pathName, opts) }
        return bitmap
    }

    /**
     * 异步读取资源生成bitmap
     *
     * @param res 资源
     * @param id 资源id
     * @param opts 参数，可选
     */
    suspend fun decodeResourceAsync(res: Resources, id: Int, opts: BitmapFactory.Options? = null): Bitmap? {
        var bitmap: Bitmap? = null
        // Same pattern as decodeFileAsync, but for a resource id; an undecodable resource yields
        // null.
        withContext(Dispatchers.IO) { bitmap = BitmapFactory.decodeResource(res, id, opts) }
        return bitmap
    }

    /**
     * 压缩Drawable的图像
     *
     * @param res 资源
     * @param drawable drawable实例
     * @param scale 缩放比例，0.2为缩小到20%
     */
    fun scaleDrawable(res: Resources, drawable: Drawable, scale: Float): Drawable {
        return BitmapDrawable(res, scaleBitmap(drawableToBitmap(drawable), scale))
    }
}
