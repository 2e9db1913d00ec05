/*
 * Builds the app's Coil image loader and decodes raw image bytes into Compose bitmaps. The loader
 * adds decoders for video frames, SVG and animated images, plus a fetcher for ImageVector data. It
 * has a memory cache sized by whether the device reports low RAM and a disk cache in the app cache
 * directory. The Context extension only forwards to the top-level builder, so both give the same
 * configuration.
 */
package org.zennevex.compose.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.gif.AnimatedImageDecoder
import coil3.memory.MemoryCache
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.crossfade
import coil3.request.maxBitmapSize
import coil3.size.Size
import coil3.svg.SvgDecoder
import coil3.util.DebugLogger
import coil3.util.Logger
import coil3.video.VideoFrameDecoder
import kotlin.coroutines.CoroutineContext
import okio.Path.Companion.toOkioPath
import org.zennevex.compose.base.getSystemServiceCompat

fun ComposeImageBitmap(byteArray: ByteArray): ImageBitmap {
  // The bytes must be in an encoded image format that BitmapFactory can decode.
  val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
  return bitmap.asImageBitmap()
}

private fun createMemoryCache(context: Context, percent: Double): MemoryCache {
  return MemoryCache.Builder()
    .maxSizePercent(context, percent = percent)
    .build()
}

private fun createDiskCache(context: Context): DiskCache {
  return DiskCache.Builder()
    .directory(context.cacheDir.resolve("image_cache").absoluteFile.toOkioPath())
    .maxSizePercent(1.0)
    .build()
}

fun newImageLoader(
  context: Context,
  screenSize: Size,
  coroutineContext: CoroutineContext
): ImageLoader {
  val am = getSystemServiceCompat(context, ActivityManager::class.java)
  // Low-RAM devices give the memory cache a quarter of the budget Coil computes from the context;
  // other devices give it three quarters.
  val cacheRam = if (am.isLowRamDevice) 0.25 else 0.75
  
  // Images are capped at screen size and crossfade over 100 ms, they may use hardware or RGB565
  // bitmaps, and only errors are logged.
  return ImageLoader.Builder(context)
    .components {
      add(VideoFrameDecoder.Factory())
      add(SvgDecoder.Factory(true))
      add(AnimatedImageDecoder.Factory())
      // This fetcher is registered for the ImageVector data type, so only requests whose data is
      // an ImageVector reach it.
      add(ImageVectorFallbackFetcher.Factory(), ImageVector::class)
    }
    .memoryCache {
      createMemoryCache(context, cacheRam)
    }
    .diskCache {
      createDiskCache(context)
    }
    .crossfade(100)
    .bitmapConfig(Bitmap.Config.ARGB_8888)
    .allowHardware(true)
    .maxBitmapSize(screenSize)
    .allowRgb565(true)
    .logger(DebugLogger(Logger.Level.Error))
    .build()
}

/**
 * The same loader, built from the context it is called on (as setSingletonImageLoaderFactory
 * hands it over).
 */
@JvmName("newImageLoaderOf")
fun Context.newImageLoader(screenSize: Size, coroutineContext: CoroutineContext): ImageLoader =
  newImageLoader(this, screenSize, coroutineContext)
