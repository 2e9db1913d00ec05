/*
 * Defines the contract for a camera that previews, scans barcodes, zooms, switches flash and frame
 * size, takes screenshots and saves images, with nested callbacks for scan results, status and raw
 * preview frames. CameraStatus holds the string-keyed settings and turns them into concrete sizes.
 * Frame size comes from a per-orientation table, and preview size comes from a height limit scaled
 * to the picture's aspect ratio. Zoom and frame levels map to ratios in steps of one tenth. A
 * status's equality covers only its four string settings.
 */
package com.syvonix.lib.applet.scan.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import com.syvonix.lib.applet.utils.Size2
import com.syvonix.lib.applet.virtualcamera.CameraControl
import com.google.zxing.Result
import org.json.JSONObject
import java.io.File

interface CameraController<ID : Any> {

    fun getCameraId(): ID

    fun getFrameProvider(): CameraControl.AvailableCameraIds<ID>

    fun start()

    fun isReady(): Boolean

    fun isStopped(): Boolean

    fun isStarted(): Boolean

    fun isScanning(): Boolean

    fun isPaused(): Boolean

    fun pause()

    fun resume()

    fun stop()

    fun setPreviewCallback(callback: PreviewFrameListener)

    fun removePreviewCallback(callback: PreviewFrameListener)

    fun setZoom(ratio: Float): Float

    fun setFlashMode(value: String)

    fun setResultListener(listener: ScanResultListener?)

    fun setPhotoCallback(listener: ResultCallback<File>?)

    fun takeScreenshot(callback: ResultCallback<Bitmap>)

    fun saveImage(file: File, resultParam: JSONObject?)

    fun setFrameSize(value: String)

    fun getStatus(): CameraStatus

    interface ScanResultListener {
        fun onResult(result: Result)
    }

    /**
     * T is contravariant, so a ResultCallback<Any> can be passed where a ResultCallback<File> is
     * expected.
     */
    interface ResultCallback<in T> {
        fun onSuccess(result: T)

        fun onError(e: Throwable)
    }

    interface CameraStatusListener {
        fun onStatusChanged(status: CameraStatus)
    }

    interface PreviewFrameListener {
        fun onPreviewFrame(controller: CameraController<*>, data: ByteArray, width: Int, height: Int)
    }

    class CameraStatus(
            val resolution: String = RESOLUTION_MEDIUM,
            val mode: String = MODE_NORMAL,
            var flashMode: String = FLASH_AUTO,
            var frameSize: String = FRAME_SIZE_MEDIUM
    ) {
        /**
         * Upper bound for toFrameLevel; with the default of 1, frameRatio is 0.2.
         */
        var maxFrameLevel = 1
        /**
         * Written only through setZoomLevel and read only through zoomRatio.
         */
        private var zoomLevel = 1

        val isScanCodeMode: Boolean
            get() {
                return mode == MODE_SCANCODE
            }

        val frameRatio: Float
            get() = levelToRatio(maxFrameLevel)

        val zoomRatio: Float
            get() = levelToRatio(zoomLevel)

        fun getFrameSizeFor(context: Context): Size2 {
            val sizes = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeFrameSizes
            } else {
                portraitFrameSizes
            }
            // An unknown key falls back to medium, so "huge" in portrait gives 480x640. The !!
            // holds because both tables contain medium.
            return sizes[frameSize] ?: sizes[FRAME_SIZE_MEDIUM]!!
        }

        fun toFrameLevel(level: Float): Int {
            // Truncates level*10-1 and clamps it to [0, maxFrameLevel]. For example, 0.35 gives
            // 2.5, which truncates to 2 and is then capped to 1 by the default maximum. Inputs
            // below 0.1 give 0.
            return Math.min(Math.max((level * 10 - 1).toInt(), 0), maxFrameLevel)
        }

        /**
         * No range check is made; the return value is the new ratio, so level 4 returns 0.5.
         */
        fun setZoomLevel(level: Int): Float {
            zoomLevel = level
            return zoomRatio
        }

        fun getPreviewSize(context: Context, originPictureSize: Size2): Size2 {
            // Screen height, capped at MAX_PREVIEW_HEIGHT.
            val deviceHeight = Math.min(context.resources.displayMetrics.heightPixels, MAX_PREVIEW_HEIGHT)
            // Low and medium take the orientation's table limit; any other resolution falls back
            // to the capped screen height.
            val limitHeight =
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (resolution == RESOLUTION_MEDIUM || resolution == RESOLUTION_LOW)
                            landscapeResolutionLimits[resolution]!! else deviceHeight
                    } else {
                        if (resolution == RESOLUTION_MEDIUM || resolution == RESOLUTION_LOW)
                            portraitResolutionLimits[resolution]!! else deviceHeight
                    }
            val realHeight = Math.min(limitHeight, deviceHeight)
            // Width keeps the picture's aspect ratio at the chosen height. For a 2000x1000 picture
            // in landscape low, with a 1080-pixel screen, the height is min(720, 1080) = 720 and
            // the width is 1440.
            var realWidth = (originPictureSize.width.toFloat() / originPictureSize.height * realHeight).toInt()
            // Odd widths are rounded up by one, so a 1001x1000 picture at height 1440 gives
            // 1441.44, which truncates to 1441 and becomes 1442.
            if (realWidth % 2 == 1) {
                realWidth += 1 // keep the width even
            }
            return Size2(realWidth, realHeight)
        }

        /**
         * Zoom level and maxFrameLevel are excluded, so statuses that differ only in those compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || (other is CameraStatus
                    && resolution == other.resolution
                    && mode == other.mode
                    && flashMode == other.flashMode
                    && frameSize == other.frameSize)
        }

        /**
         * Hashes the same four fields that equals compares, keeping the two consistent.
         */
        override fun hashCode(): Int {
            var result = resolution.hashCode()
            result = 31 * result + mode.hashCode()
            result = 31 * result + flashMode.hashCode()
            result = 31 * result + frameSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "CameraStatus(resolution=$resolution, mode=$mode, flashMode=$flashMode, frameSize=$frameSize)"
        }

        companion object {
            /**
             * Built once on first use and shared by all statuses; the landscape table holds the
             * same sizes with width and height swapped.
             */
            private val portraitFrameSizes: Map<String, Size2> by lazy {
                mapOf<String, Size2>(
                        FRAME_SIZE_SMALL to Size2(288, 384),
                        FRAME_SIZE_MEDIUM to Size2(480, 640),
                        FRAME_SIZE_LARGE to Size2(720, 960)
                )
            }

            private val landscapeFrameSizes: Map<String, Size2> by lazy {
                mapOf<String, Size2>(
                        FRAME_SIZE_SMALL to Size2(384, 288),
                        FRAME_SIZE_MEDIUM to Size2(640, 480),
                        FRAME_SIZE_LARGE to Size2(960, 720)
                )
            }

            /**
             * Only low and medium have height caps; getPreviewSize handles every other resolution
             * separately.
             */
            private val portraitResolutionLimits: Map<String, Int> by lazy {
                mapOf<String, Int>(
                        RESOLUTION_LOW to 960,
                        RESOLUTION_MEDIUM to 1440
                )
            }

            private val landscapeResolutionLimits: Map<String, Int> by lazy {
                mapOf<String, Int>(
                        RESOLUTION_LOW to 720,
                        RESOLUTION_MEDIUM to 1080
                )
            }

            /**
             * Level n maps to (n+1)/10, so 0 gives 0.1 and 9 gives 1.0.
             */
            fun levelToRatio(level: Int): Float {
                return (level + 1) / 10F
            }
        }
    }

    object CameraUtils {
        /**
         * True when the controller's current id equals either the back or front id reported by its
         * own frame provider.
         */
        fun <ID : Any> matchesCurrentId(controller: CameraController<ID>) =
                controller.getCameraId() == controller.getFrameProvider().facingBack ||
                        controller.getCameraId() == controller.getFrameProvider().facingFront
    }

    companion object {
        const val RESOLUTION_LOW = "low"
        const val RESOLUTION_MEDIUM = "medium"

        const val MODE_SCANCODE = "scanCode"
        const val MODE_NORMAL = "normal"

        const val FLASH_AUTO = "auto"

        const val FRAME_SIZE_SMALL = "small"
        const val FRAME_SIZE_MEDIUM = "medium"
        const val FRAME_SIZE_LARGE = "large"

        private const val MAX_PREVIEW_HEIGHT = 1565
    }
}
