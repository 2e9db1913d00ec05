package com.tencent.wemeet.sdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.binding.ThemeHelper
import com.tencent.wemeet.uikit.loader.core.DrawableLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.util.WeakHashMap

class UiKitImageLoader : DrawableLoader {

    companion object

    /**
     * Applies to each density-scaled decode; when it elapses, withTimeoutOrNull yields null, which
     * callers treat as a failed load.
     */
    private val timeoutMillis = 1000L
    /**
     * Keyed by "path#inDensity#inTargetDensity" and used only by loadNinePatchDrawable;
     * WeakHashMap drops an entry once its key string is no longer strongly reachable, so a hit is
     * not guaranteed.
     */
    private val bitmapCache = WeakHashMap<String, Bitmap>()

    /** 将路径转为Asset Uri */
    private fun String.toAssetUri(): Uri {
        return Uri.parse("file:///android_asset/${this}")
    }

    /**
     * Drops only the nine-patch bitmaps; Glide's own memory and disk caches are left untouched.
     */
    override fun clearCache() {
        bitmapCache.clear()
    }

    override suspend fun loadDrawable(context: Context, path: String, srcWidth: Int, srcHeight: Int): Drawable? {
        // Glide's submit().get() blocks until the image is ready, so it runs on IO; exceptions
        // from get() are not caught here and reach the caller.
        return withContext(Dispatchers.IO) {
            if (ThemeHelper.isThemeName(path)) {
                Glide.with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(path.toAssetUri())
                    .submit(srcWidth, srcHeight)
                    .get()
                    ?: BitmapDrawable(BitmapFactory.decodeStream(context.assets.open(path)))
            } else {
                Glide.with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(File(path))
                    .submit(srcWidth, srcHeight)
                    .get()
            }
        }
    }

    /**
     * With both densities set, BitmapFactory scales by inTargetDensity/inDensity, so a 10x10 image
     * with 160 and 480 decodes to 30x30.
     */
    private suspend fun loadSingleImage(context: Context, path: String, inDensity: Int, inTargetDensity: Int): Drawable? {
        try {
            return withTimeoutOrNull(timeoutMillis) {
                withContext(Dispatchers.IO) {
                    val options = BitmapFactory.Options()
                    options.inDensity = inDensity
                    options.inTargetDensity = inTargetDensity
                    val bitmap = if (ThemeHelper.isThemeName(path)) {
                        // `use` closes the asset stream even if decoding throws.
                        context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
                    } else {
                        BitmapFactory.decodeFile(path, options)
                    }
                    // A null bitmap, meaning undecodable data, becomes a null drawable rather than
                    // an exception.
                    bitmap?.let { BitmapDrawable(context.resources, it) }
                }
            }
        } catch (ex: Throwable) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "loadImageFailed,path=$path $ex", null, "unknown_file", "unknown_method", 0)
            return null
        }
    }

    /**
     * Loads paths one after another in list order; the result is all or nothing, so for
     * ["a","b","c"] with "b" failing, "c" is never tried and the result is empty.
     */
    override suspend fun loadNinePatchDrawables(
        context: Context,
        pendingLoads: List<String>,
        inDensity: Int,
        inTargetDensity: Int
    ): List<Drawable> {
        return pendingLoads.map {
            loadSingleImage(context, it, inDensity, inTargetDensity) ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "batchLoadDrawableFromFile failed,path=$pendingLoads", null, "unknown_file", "unknown_method", 0)
                // Returns from loadNinePatchDrawables itself, not just from the map lambda.
                return emptyList()
            }
        }
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        path: String
    ) {
        // Returns without loading unless the context resolves to an activity that is not
        // destroyed; `!= false` also rejects a null isDestroyed.
        if (context.asActivity() == null || context.asActivity()?.isDestroyed != false) {
            return
        }

        // The Glide load itself is asynchronous, so this catch covers only errors raised while
        // setting up the request.
        try {
            if (ThemeHelper.isThemeName(path)) {
                //资源路径
                Glide.with(context).load(path.toAssetUri()).into(imageView)
            } else {
                Glide.with(context).load(File(path)).into(imageView)
            }
        } catch (ex: Throwable) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "loadFileToImageView failed,path=$path $ex", null, "unknown_file", "unknown_method", 0)
        }
    }

    override suspend fun loadNinePatchDrawable(context: Context, path: String, inDensity: Int): NinePatchDrawable? {
        // Target density comes from the current display, so the same path cached at another
        // display density gets a separate entry.
        val inTargetDensity = context.resources.displayMetrics.densityDpi
        // Example: "bg.9.png#160#480".
        val cacheKey = "$path#$inDensity#$inTargetDensity"
        var bitmap = bitmapCache[cacheKey]
        if (bitmap == null) {
            val options = BitmapFactory.Options()
            options.inDensity = inDensity
            options.inTargetDensity = inTargetDensity
            try {
                // Yields null on timeout; an exception is logged below and also leaves bitmap
                // null.
                bitmap = withTimeoutOrNull(timeoutMillis) {
                    withContext(Dispatchers.IO) {
                        if (ThemeHelper.isThemeName(path)) {
                            context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
                        } else {
                            BitmapFactory.decodeFile(path, options)
                        }
                    }
                }
            } catch (ex: Throwable) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "loadNinePatchFailed,path=$path $ex", null, "unknown_file", "unknown_method", 0)
            }
            // Failures are never cached, so a later call retries the decode.
            if (bitmap == null) {
                return null
            }
            bitmapCache[cacheKey] = bitmap
        }
        // The chunk is read from the decoded bitmap; padding is an empty Rect and the source name
        // is null.
        return NinePatchDrawable(context.resources, bitmap, bitmap.ninePatchChunk, Rect(), null)
    }

}
