/*
 * Recomputes where the main video image sits in its widget, then has the speaker view apply the
 * result. It reads and writes fields on the shared speaker view. The source size comes from the
 * current image. The display offsets come from the display size, widget width, container width and
 * a center Y. invoke delegates to adjust, so callers can run it as a plain function.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.max

internal class AdaptMainVideoImageToWidgetAction(
    private val view: InMeetingVideosSpeakerView
) : () -> Unit {

    override fun invoke() = adjust()

    fun adjust() {
        // Logs and returns before any field changes while the widget width or the stored source
        // width is not positive.
        if (view.mainVideoWidgetWidth <= 0 || view.mainVideoSrcWidth <= 0) {
            LoggerHolder.log(
                3,
                LogTag.DEFAULT.name,
                "mMainVideoWidgetWidth=${view.mainVideoWidgetWidth} " +
                        "mMainVideoSrcWidth=${view.mainVideoSrcWidth}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            return
        }

        val bmp = view.mainVideoImage
        view.mainVideoSrcWidth = bmp.width
        view.mainVideoSrcHeight = bmp.height

        if (view.isMainVideoCentered) {
            // Centered mode: center Y minus half the display height, clamped at 0; e.g. center
            // 300, height 400 gives 100.
            view.mainVideoDisplayLeft = max(0, view.mainVideoCenterY - (view.mainVideoDisplayHeight / 2))
            view.mainVideoDisplayTop = (view.mainVideoWidgetWidth - view.mainVideoDisplayWidth) / 2
        } else {
            // Otherwise it centers the display height within the container width; e.g. container
            // 1080, display 600 gives 240.
            view.mainVideoDisplayLeft = (view.containerWidth - view.mainVideoDisplayHeight) / 2
            view.mainVideoDisplayTop = (view.mainVideoWidgetWidth - view.mainVideoDisplayWidth) / 2
        }

        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "adaptMainVideoImageToWidget\n" +
                    "mMainVideoDisplayWidth = ${view.mainVideoDisplayWidth} " +
                    "mMainVideoDisplayHeight = ${view.mainVideoDisplayHeight}\n" +
                    "mMainVideoDisplayLeft = ${view.mainVideoDisplayLeft} " +
                    "mMainVideoDisplayTop = ${view.mainVideoDisplayTop}\n" +
                    "mScreenShareMidY = ${view.screenShareMidY}\n" +
                    "scale = ${view.binding.bil.scaleX}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )

        // Runs after every offset is written, so the view sees the new values.
        view.applyMainVideoLayout()
    }
}
