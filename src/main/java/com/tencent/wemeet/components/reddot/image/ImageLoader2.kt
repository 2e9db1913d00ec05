/*
 * Loads local image files into ImageViews with Glide and sizes the views in dp, using display
 * metrics read lazily from the system. With a known size, the view is sized first and Glide loads
 * straight into it. With an unknown size, BitmapImageTarget sizes the view from the decoded
 * bitmap. Both paths go through setViewSize, which clamps the size via computeScaledSize and then
 * converts dp to pixels.
 */
package com.tencent.wemeet.components.reddot.image

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.wemeet.components.reddot.R
import java.io.File

object ImageLoader2 {
    @JvmStatic
    fun getDensity(): Float {
        // Density starts at 0, so the first call reads the metrics and later calls reuse the
        // cached value.
        if (density <= 0) initMetrics()
        return density
    }


    @JvmStatic
    fun dpToPx(value: Float) = (value * getDensity() + 0.5f).toInt()


    fun loadImage(context: Context, imageView: ImageView, path: String, width: Int, height: Int) {
        // A zero width or height means the size is unknown, so the view is sized later from the
        // bitmap itself.
        if (width == 0 || height == 0) {
            Glide.with(context)
                .asBitmap()
                .placeholder(R.drawable.wm_ic_thumb_damaged)
                .error(R.drawable.wm_ic_thumb_damaged)
                .load(File(path))
                .into(BitmapImageTarget(imageView))
        } else {
            setViewSize(imageView, width, height)
            Glide.with(context)
                .load(File(path))
                .error(R.drawable.wm_ic_thumb_damaged)
                .into(imageView)
        }
    }


    private fun initMetrics() {
        val metrics = Resources.getSystem().displayMetrics
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels
        density = metrics.density
        densityDpi = metrics.densityDpi
        scaledDensity = metrics.scaledDensity
        widthScale = screenWidth / 360.0F
    }


    // Fits the size into the MIN_SIZE..MAX_SIZE range while keeping the aspect ratio
    fun computeScaledSize(
        width: Int,
        height: Int
    ): ImageSize {
        val result = ImageSize(width, height)
        // Downscale branch: the longer side becomes 158 and the other side keeps the ratio, so
        // 316x100 gives 158x50; the minimum is not reapplied here.
        if (width > MAX_SIZE || height > MAX_SIZE) {
            if (width < height) {
                result.height = MAX_SIZE
                result.width = MAX_SIZE * width / height
            } else {
                result.width = MAX_SIZE
                result.height = MAX_SIZE * height / width
            }
        } else {
            if (width < MIN_SIZE || height < MIN_SIZE) {
                if (width < height) {
                    result.width = MIN_SIZE
                    result.height = MIN_SIZE * height / width
                    // The scaled longer side is capped at MAX_SIZE, which gives up the ratio:
                    // 30x90 first becomes 60x180, then 60x158.
                    if (result.height > MAX_SIZE) {
                        result.height = MAX_SIZE
                    }
                } else {
                    result.height = MIN_SIZE
                    result.width = MIN_SIZE * width / height
                    if (result.width > MAX_SIZE) {
                        result.width = MAX_SIZE
                    }
                }
            } else {
                result.width = width
                result.height = height
            }
        }
        return result
    }


    fun setViewSize(view: ImageView, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        val result = computeScaledSize(width, height)
        // The values from computeScaledSize are treated as dp, so the bitmap pixel sizes passed in
        // by BitmapImageTarget are multiplied by density.
        layoutParams.width = dpToPx(result.width.toFloat())
        layoutParams.height = dpToPx(result.height.toFloat())
        view.layoutParams = layoutParams
    }


    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0F
    private var widthScale = 0F
    private var densityDpi = 0
    private var scaledDensity = 0F
    private const val MAX_SIZE = 158
    private const val MIN_SIZE = 60
}
