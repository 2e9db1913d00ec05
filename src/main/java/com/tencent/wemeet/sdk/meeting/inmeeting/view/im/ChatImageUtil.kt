/*
 * Sizes and loads chat images into ImageViews. computeTargetSize fits an image's dimensions into a
 * 60–158 dp box, fitViewToImage applies that box in pixels to a view's layout params, and
 * loadImage or loadLargeImage then fill the view. loadImage hands decoding to ImageLoader2 with
 * DownsampleTransformation, which shrinks any bitmap covering at least a sixteenth of the screen
 * area. loadLargeImage decodes through decodePhoto and corrects the rotation, and it falls back to
 * a fixed placeholder size with the damaged-thumbnail icon when decoding yields null.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.im

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.util.ImageRotationReader
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.Size2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.security.MessageDigest
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatImageUtil {
    private const val SAMPLE_SIZE = 2

    /**
     * Converted to pixels once, when the object is first initialised; used as the failure
     * placeholder size for both ImageView and LinearLayout.
     */
    private val PLACEHOLDER_WIDTH: Int = DensityUtil.dpToPxByDensity(100f)
    private val PLACEHOLDER_HEIGHT: Int = DensityUtil.dpToPxByDensity(60f)


    /**
     * The result is in dp and keeps the aspect ratio through integer division: 400x200 gives
     * 158x79, 100x80 stays 100x80, and 30x90 gives width 60 and height 180, capped to 158.
     */
    private fun computeTargetSize(imageWidth: Int, imageHeight: Int): Size2 {
        val result = Size2(imageWidth, imageHeight)
        // 如果图片宽或高等于0，使用原始宽高
        if (imageWidth == 0 || imageHeight == 0) {
            // A zero side would divide by zero in the ratio math below, so the input is returned
            // unchanged.
            return result
        }
        // 如果图片宽和高均小于等于158，使用原始宽高
        if (imageWidth > MAX_DIMENSION || imageHeight > MAX_DIMENSION) {
            // 如果宽大于高，宽固定158，高按比例缩放
            if (imageWidth > imageHeight) {
                // The longer side is set to 158; when width equals height the else branch sets
                // both sides to 158.
                result.width = MAX_DIMENSION
                result.height = MAX_DIMENSION * imageHeight / imageWidth
            } else {
                // 如果高大于宽，高固定158，宽按比例缩放
                result.height = MAX_DIMENSION
                result.width = MAX_DIMENSION * imageWidth / imageHeight
            }
            return result
        }
        // 如果图片宽或高小于60，使用最小尺寸
        if (imageWidth < MIN_DIMENSION || imageHeight < MIN_DIMENSION) {
            // Only reached when both sides are at most 158. The shorter side is raised to 60 and
            // the other is scaled, then capped at 158, so the ratio is lost for very thin images.
            if (imageWidth < imageHeight) {
                result.width = MIN_DIMENSION
                result.height = MIN_DIMENSION * imageHeight / imageWidth
                // 如果高大于最大尺寸，限制为最大尺寸
                if (result.height > MAX_DIMENSION) {
                    result.height = MAX_DIMENSION
                }
            } else {
                result.height = MIN_DIMENSION
                result.width = MIN_DIMENSION * imageWidth / imageHeight
                // 如果宽大于最大尺寸，限制为最大尺寸
                if (result.width > MAX_DIMENSION) {
                    result.width = MAX_DIMENSION
                }
            }
        }
        return result
    }

    fun getSampleSize(): Int {
        return SAMPLE_SIZE
    }

    /**
     * When width and height are both known, the view is sized before loading so its layout does
     * not jump. Otherwise the view is wrapped in a bitmap target, with the damaged icon shown
     * while loading and on error.
     */
    fun loadImage(context: Context, view: ImageView, path: String, width: Int, height: Int) {
        // 宽和高不为0，先设置view尺寸再加载
        if (width != 0 && height != 0) {
            fitViewToImage(view, width, height)
            ImageLoader2
                .with(context)
                .load(File(path))
                .error(R.drawable.wm_ic_thumb_damaged)
                .transform(DownsampleTransformation())
                .into(view)
        } else {
            ImageLoader2
                .with(context)
                .asBitmap()
                .placeholder(R.drawable.wm_ic_thumb_damaged)
                .error(R.drawable.wm_ic_thumb_damaged)
                .load(File(path))
                .transform(DownsampleTransformation())
                .into(ImageViewBitmapTarget(view))
        }
    }

    /**
     * Reads only the bounds first, then decodes again with inSampleSize set from the larger of the
     * two integer ratios. For example, 4000x3000 against 1000x1000 gives ratios 4 and 3, so the
     * scale is 4. A reqWidth or reqHeight of 0 throws on the division, and any exception,
     * including that one, returns null.
     */
    suspend fun decodePhoto(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // 只读取图片尺寸
            BitmapUtils3.decodeFileAsync(path, options)
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            val widthScale = outWidth / reqWidth
            val heightScale = outHeight / reqHeight
            var scale = 1
            // A ratio of 0 or 1 leaves the scale at 1, so images smaller than the request are
            // decoded at full size.
            if (widthScale >= heightScale && widthScale > 1) {
                scale = widthScale
            } else if (widthScale < heightScale && heightScale > 1) {
                scale = heightScale
            }
            options.inSampleSize = scale
            options.inJustDecodeBounds = false
            BitmapUtils3.decodeFileAsync(path, options)
        } catch (e: Exception) {
            null
        }
    }

    fun applyPlaceholderSize(view: ImageView) {
        view.layoutParams.apply {
            height = PLACEHOLDER_HEIGHT
            width = PLACEHOLDER_WIDTH
        }.also {
            view.layoutParams = it
        }
    }

    suspend fun loadLargeImage(context: Context, view: ImageView, path: String, width: Int, height: Int, fitViewToImage: Boolean = false) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$context $view $path $width $height $fitViewToImage",
                null, "unknown_file", "unknown_method", 0)
        decodePhoto(path, width, height)?.let { originBitmap ->
            var imgBitmap = originBitmap
            // Rotation is read on Dispatchers.IO; the view calls after withContext run back in the
            // caller's coroutine context.
            withContext(Dispatchers.IO) {
                val imageRotationDegree = ImageRotationReader.readRotation(context, path)
                // 旋转图片
                if (imageRotationDegree != 0) {
                    // rotateBitmap recycles the unrotated bitmap when it succeeds, so only
                    // imgBitmap may be used afterwards.
                    imgBitmap = rotateBitmap(imageRotationDegree, imgBitmap)
                }
            }
            // 调整view的宽高以适应图片
            if (fitViewToImage) {
                // The decoded, rotated bitmap's pixel size is fed into the dp box, so the width
                // and height arguments only steer sampling.
                fitViewToImage(view, imgBitmap.width, imgBitmap.height)
            }
            view.setImageBitmap(imgBitmap)
            view.invalidate()
        } ?: let {
            // Reached when decodePhoto returns null; the view gets the fixed placeholder size
            // instead of one derived from an image.
            applyPlaceholderSize(view)
            // 如果加载失败使用默认的坏图占位
            view.setImageResource(R.drawable.wm_ic_thumb_damaged)
            return
        }
    }

    /**
     * Makes the layout visible, gives it the placeholder size and centres its children.
     */
    fun showCenteredPlaceholder(layout: LinearLayout) {
        layout.visibility = View.VISIBLE
        layout.layoutParams.apply {
            height = PLACEHOLDER_HEIGHT
            width = PLACEHOLDER_WIDTH
        }.also {
            layout.gravity = Gravity.CENTER
            layout.layoutParams = it
        }
    }

    /**
     * Values from computeTargetSize are dp and are converted to pixels. Reassigning layoutParams
     * makes the new size take effect in the next layout pass.
     */
    fun fitViewToImage(view: ImageView, imageWidth: Int, imageHeight: Int) {
        view.layoutParams.apply {
            val targetSize = computeTargetSize(imageWidth, imageHeight)
            width = DensityUtil.dpToPxByDensity(targetSize.width.toFloat())
            height = DensityUtil.dpToPxByDensity(targetSize.height.toFloat())
        }.also {
            view.layoutParams = it
        }
    }

    fun rotateBitmap(imageRotationDegree: Int, originalBitmap: Bitmap): Bitmap {
        val imgMatrix = Matrix()
        imgMatrix.postRotate(imageRotationDegree.toFloat())
        // Creating the filtered copy can run out of memory on large images; the error is caught
        // and the original bitmap is returned instead.
        val rotatedBitmap = try {
            Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, imgMatrix, true)
        } catch (e: OutOfMemoryError) {
            null
        }
        val resultBitmap = rotatedBitmap ?: originalBitmap
        // The original is recycled only when a new bitmap was made, so the returned bitmap is
        // never a recycled one.
        if (originalBitmap != resultBitmap) {
            originalBitmap.recycle()
        }
        return resultBitmap
    }

    /**
     * 自定义图片加载转换，降采样。
     */
    class DownsampleTransformation :
            BitmapTransformation() {

        /**
         * Glide uses equals, hashCode and updateDiskCacheKey to match cached results. Every
         * instance is equal, shares one constant hash and writes the same key bytes.
         */
        companion object {
            private val CACHE_KEY: ByteArray =
                    "com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil.".toByteArray(Key.CHARSET)
        }

        override fun equals(other: Any?): Boolean {
            return other is DownsampleTransformation
        }

        override fun hashCode(): Int {
            return 937827980
        }

        override fun transform(
                pool: BitmapPool,
                toTransform: Bitmap,
                outWidth: Int,
                outHeight: Int
        ): Bitmap {
            // 1/16 屏幕面积
            val maxPixelCount = DeviceInfo2.getScreenWidth() * 0.0625f * DeviceInfo2.getScreenHeight()
            // The limit is one sixteenth of the screen area; for example, a 1080x2400 screen gives
            // 162000 pixels. Images under that limit are returned unchanged.
            val currentPixelCount = (toTransform.width * toTransform.height).toFloat()
            if (currentPixelCount < maxPixelCount) {
                return toTransform
            }
            // The square root scales both sides by the same factor, so the area lands at the
            // limit. For example, 1200x900 (1080000 pixels) gives a factor of about 0.387, so
            // fitCenter targets roughly 464x348.
            val scaleFactor = sqrt(maxPixelCount * 1f / currentPixelCount)
            return TransformationUtils.fitCenter(
                    pool,
                    toTransform,
                    (toTransform.width * scaleFactor).toInt(),
                    (toTransform.height * scaleFactor).toInt()
            )
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(CACHE_KEY)
        }
    }

    private const val MAX_LIMIT = 999
    private const val MIN_DIMENSION = 60 // 最小显示尺寸(dp)
    private const val MAX_DIMENSION = 158 // 最大显示尺寸(dp)
}
