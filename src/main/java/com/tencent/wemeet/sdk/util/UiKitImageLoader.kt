package com.tencent.wemeet.sdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.wemeet.uikit.binding.ThemeHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UiKitImageLoader {

    /**
     * Glide's get() blocks until decoding finishes, so the work runs on the IO dispatcher instead
     * of the caller's thread.
     */
    suspend fun loadSingleImage(
        context: Context, imagePath: String, targetWidth: Int, targetHeight: Int
    ): Drawable {
        return withContext(Dispatchers.IO) {
            // Theme names load from assets; if Glide yields null, the asset is decoded directly at
            // full size.
            if (ThemeHelper.isThemeName(imagePath)) {
                Glide.with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(imagePath.toAssetUriOf())
                    .submit(targetWidth, targetHeight)
                    .get()
                    ?: BitmapDrawable(BitmapFactory.decodeStream(context.assets.open(imagePath)))
            } else {
                // Any other path is read as a file on disk.
                Glide.with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(File(imagePath))
                    .submit(targetWidth, targetHeight)
                    .get()
            }
        }
    }

    /**
     * Returns null when the asset or file cannot be decoded as an image.
     */
    suspend fun loadNinePatchDrawable(
        context: Context,
        imagePath: String,
        density: Int
    ): Bitmap? {
        // The decoded bitmap is tagged with this density, so later drawing scales it against the
        // screen density.
        val options = BitmapFactory.Options().apply { inDensity = density }
        return withContext(Dispatchers.IO) {
            if (ThemeHelper.isThemeName(imagePath)) {
                BitmapFactory.decodeStream(
                    context.assets.open(imagePath),
                    null,
                    options
                )
            } else {
                BitmapFactory.decodeFile(imagePath, options)
            }
        }
    }
}
