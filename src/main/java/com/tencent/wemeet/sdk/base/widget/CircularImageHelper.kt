/*
 * These extension functions set a bitmap on an ImageView as a circle. A bordered image uses a
 * CircleBitmapDrawable and a plain one uses a circular RoundedBitmapDrawable. The synchronous
 * functions take an already decoded bitmap. The async ones launch on the main dispatcher, decode
 * on Dispatchers.IO, set the drawable back on the main thread, and bind the job to a view with
 * asAutoDisposable. Exceptions in the async paths are caught and logged, so the view keeps its
 * current image.
 */
package com.tencent.wemeet.sdk.base.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.wheel.CircleBitmapDrawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.asAutoDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A bordered image always uses the default border color resource and the drawable's own default
 * border width, because no CircularImageConfig is involved.
 */
fun ImageView.setCircularImageBitmap(bitmap: Bitmap, hasBorder: Boolean = true) {
    if (hasBorder) {
        val border =
            CircleBitmapDrawable(context.resources, bitmap, true)
        border.setBorderColor(ContextCompat.getColor(context, R.color.wm_circle_view_boarder))
        setImageDrawable(border)
    } else {
        val factory = RoundedBitmapDrawableFactory.create(resources, bitmap)
        factory.isCircular = true
        setImageDrawable(factory)
    }
}

/**
 * This does not check hasBorder; callers choose between this and the plain circular drawable.
 */
private fun ImageView.setBorderedCircularImage(bitmap: Bitmap, config: CircularImageConfig) {
    val drawable =
        CircleBitmapDrawable(context.resources, bitmap, true)
    drawable.setBorderColor(ContextCompat.getColor(context, config.borderColor))
    drawable.borderWidth = config.borderWidth
    setImageDrawable(drawable)
}

/**
 * 同步方式加载图片资源
 */
fun ImageView.setCircularImage(bitmap: Bitmap, config: CircularImageConfig) {
    if (config.hasBorder) {
        setBorderedCircularImage(bitmap, config)
    } else {
        val factory = RoundedBitmapDrawableFactory.create(resources, bitmap)
        factory.isCircular = true
        setImageDrawable(factory)
    }
}

/**
 * 异步加载图片资源
 */
fun ImageView.setCircularImageFile(filePath: String, config: CircularImageConfig) {
    // The coroutine starts on Main so the view is only touched on the main thread; only opening
    // and decoding the file run on IO.
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val bitmap = withContext(Dispatchers.IO) {
                // use closes the stream even if decoding throws. A missing file throws here and
                // ends in the catch below, which only logs.
                File(filePath).inputStream().use {
                    BitmapFactory.decodeStream(it)
                }
            }

            // This is the same setup as setBorderedCircularImage, so both paths apply
            // config.borderColor and config.borderWidth.
            if (config.hasBorder) {
                val drawable =
                    CircleBitmapDrawable(resources, bitmap, true)
                drawable.setBorderColor(ContextCompat.getColor(context, config.borderColor))
                drawable.borderWidth = config.borderWidth
                setImageDrawable(drawable)
            } else {
                val factory = RoundedBitmapDrawableFactory.create(resources, bitmap)
                factory.isCircular = true
                setImageDrawable(factory)
            }
        } catch (e: Exception) {
            LoggerHolder.e(LogTag.MESSAGE, "[ avatar ] : ${e.message}")
        }
    }

    // With autoDispose the job is bound to this ImageView. Otherwise it is bound to
    // config.viewGroup, and when that is null the job is bound to no view.
    if (config.autoDispose) {
        job.asAutoDisposable(this)
    } else {
        config.viewGroup?.let { job.asAutoDisposable(it) }
    }
}

/**
 * 异步加载图片资源
 */
fun ImageView.setCircularImageResource(@DrawableRes resource: Int, hasBorder: Boolean): Job {
    // The returned job is already bound to this view, and the caller may also cancel it directly.
    return GlobalScope.launch(Dispatchers.Main) {
        try {
            //todo 待优化为图片缓存功能
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFactory.decodeResource(resources, resource)
            }
            // The border here always uses the default color resource and ignores any custom width.
            if (hasBorder) {
                val drawable =
                    CircleBitmapDrawable(resources, bitmap, true)
                drawable.setBorderColor(ContextCompat.getColor(context, R.color.wm_circle_view_boarder))
                setImageDrawable(drawable)
            } else {
                val factory = RoundedBitmapDrawableFactory.create(resources, bitmap)
                factory.isCircular = true
                setImageDrawable(factory)
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "imageView = ${this@setCircularImageResource}, res = $resource", null, "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            LoggerHolder.e(LogTag.DEFAULT, "setAvatarImageResource failed", e)
        }
    }.asAutoDisposable(this)
}

/**
 * 异步设置图片
 *
 * The bitmap is set as-is, with no circular treatment.
 */
fun ImageView.setImageResourceAsync(@DrawableRes resource: Int): Job {
    return GlobalScope.launch(Dispatchers.Main) {
        try {
            //todo 待优化为图片缓存功能
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFactory.decodeResource(resources, resource)
            }
            // The decoded bitmap is set directly, so the view shows it with its normal scale type
            // and shape.
            setImageBitmap(bitmap)
        } catch (e: Exception) {
            LoggerHolder.e(LogTag.DEFAULT, "setImageResource failed", e)
        }
    }.asAutoDisposable(this)
}
