package com.syvonix.lib.applet.compress.video.config

import android.content.Context
import android.net.Uri

/**
 * What to compress and how: the source (a path or a content address), the output path, the size
 * factor, the video bitrate in bits per second and the frame rate (0 or less keeps the source's).
 */
class CompressConfig(
    val srcPath: String?,
    val srcUri: Uri?,
    val outputPath: String,
    val scale: Float,
    val bitrate: Int,
    val fps: Int
) {
    companion object {
        /** [srcPath] into [outputPath] with the default settings. */
        @JvmStatic
        fun create(srcPath: String, outputPath: String): CompressConfig =
            CompressBuilderFactory.newBuilder(srcPath).setOutputPath(outputPath).build()
    }
}

class CompressBuilder internal constructor(private val srcPath: String?, private val srcUri: Uri?) {
    private var outputPath = ""
    private var scale = DEFAULT_SCALE
    private var bitrate = DEFAULT_BITRATE
    private var fps = DEFAULT_FPS

    fun setScale(scale: Float) = apply { this.scale = scale }
    fun setBitrate(bitrate: Int) = apply { this.bitrate = bitrate }
    fun setFps(fps: Int) = apply { this.fps = fps }
    fun setOutputPath(path: String) = apply { outputPath = path }
    fun build() = CompressConfig(srcPath, srcUri, outputPath, scale, bitrate, fps)

    companion object {
        // The settings the applet APIs use for their highest quality.
        const val DEFAULT_SCALE = 0.8f
        const val DEFAULT_BITRATE = 1280 * 1000
        const val DEFAULT_FPS = 25
    }
}

object CompressBuilderFactory {
    @JvmStatic
    fun newBuilder(srcPath: String) = CompressBuilder(srcPath, null)

    @JvmStatic
    fun newQualityBuilder(srcPath: String) = CompressBuilder(srcPath, null)

    /** The content at [uri] into [outputPath] with the default settings. */
    @JvmStatic
    fun fromUri(context: Context, uri: Uri, outputPath: String) = CompressBuilder(null, uri).setOutputPath(outputPath).build()
}
