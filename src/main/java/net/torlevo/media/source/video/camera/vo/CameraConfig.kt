/*
 * Holds immutable camera settings that are assembled through Builder. Builder starts from
 * 1280x720, front facing, no render view and requestOpen false. build() is the only step that
 * checks anything: it throws IllegalArgumentException if context() was never called.
 */
package net.torlevo.media.source.video.camera.vo

import android.content.Context
import android.view.View

data class CameraConfig(
    val context: Context,
    val width: Int,
    val height: Int,
    val facing: CameraFacing,
    val renderView: View?,
    val requestOpen: Boolean
) {

    companion object {
        const val DEFAULT_WIDTH = 1280
        const val DEFAULT_HEIGHT = 720
        val DEFAULT_FACING = CameraFacing.FRONT
    }

    class Builder {
        private var context: Context? = null
        private var width: Int = DEFAULT_WIDTH
        private var height: Int = DEFAULT_HEIGHT
        private var facing = DEFAULT_FACING
        private var renderView: View? = null
        private var requestOpen = false

        fun build(): CameraConfig = CameraConfig(
            context = requireNotNull(context),
            width = width,
            height = height,
            facing = facing,
            renderView = renderView,
            requestOpen = requestOpen
        )

        /**
         * Keeps the application-level context, so an Activity passed in is not retained by the
         * config.
         */
        fun context(context: Context) = apply { this.context = context.applicationContext }

        /**
         * Nothing is validated here, so zero or negative sizes reach the config unchanged.
         */
        fun size(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun facing(facing: CameraFacing) = apply { this.facing = facing }

        fun renderView(renderView: View?) = apply { this.renderView = renderView }

        fun requestOpen(requestOpen: Boolean) = apply { this.requestOpen = requestOpen }

    }
}
