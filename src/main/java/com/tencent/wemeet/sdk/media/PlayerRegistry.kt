/*
 * Sizes and positions the player's texture view, controls and cover image for big or small mode
 * and for portrait or landscape, and feeds the TextureView's surface into MediaEventHub. play sets
 * a data source and prepares at once if a SurfaceTexture is already held; otherwise
 * onSurfaceTextureAvailable prepares when the texture arrives. isBigMode and isLandscape are
 * shared state: every update method records the mode it applied, and updateLayout reads both to
 * redo all three views after an orientation change. All sizes come from the screen width or fixed
 * dp values, combined with aspectRatio.
 */
package com.tencent.wemeet.sdk.media

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.utils.DimensUtil
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.Logger2
import java.io.IOException

object PlayerRegistry : TextureView.SurfaceTextureListener {

    /**
     * Equals 9/16. Multiplying a width by it gives a shorter height; dividing by it gives a taller
     * one.
     */
    private const val aspectRatio = .5625f
    /**
     * Records the last mode any update method applied; this is separate from the panel's own
     * bigScreen flag.
     */
    private var isBigMode = true
    private var isLandscape = false
    /**
     * The first texture received. It stays set until releaseSurfaceTexture runs, and until then no
     * later texture is adopted.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private const val smallWidthRatio = .4f
    private const val landscapeBigWidthRatio = .5f

    private fun updateControllerViewForSmallInLand(controllerView: View) {
        // At density 2, 224 dp is 448 px wide and 448 × 0.5625 = 252 px tall, pinned to the
        // top-end corner.
        val width = DimensUtil.round(DensityUtil2.dpToPxByDensity(224f).toFloat())
        val height = DimensUtil.round(width * aspectRatio)
        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "PlayerTextureViewManager updateControllerViewForSmallInLand width = " + width + "height = " + height,
                null, "unknown_file", "unknown_method", 0)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.marginEnd = DensityUtil2.dpToPxByDensity(44f)
        layoutParams.topMargin = DensityUtil2.dpToPxByDensity(5f)
        controllerView.layoutParams = layoutParams
    }

    private fun updateTextureViewForSmallInLand(textureView: View) {
        // A narrow upright box: at density 2, 70 dp is 140 px wide and 140 / 0.5625 ≈ 249 px tall,
        // set 120 dp in from the end.
        val width = DimensUtil.round(DensityUtil2.dpToPxByDensity(70f).toFloat())
        val height = DimensUtil.round(width / aspectRatio)
        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "PlayerTextureViewManager updateTextureViewForSmallInLand width = " + width + "height = " + height,
                null, "unknown_file", "unknown_method", 0)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.marginEnd = DensityUtil2.dpToPxByDensity(120f)
        layoutParams.topMargin = DensityUtil2.dpToPxByDensity(5f)
        textureView.layoutParams = layoutParams
    }

    fun releaseSurfaceTexture() {
        surfaceTexture?.release()
        surfaceTexture = null
    }

    @Throws(IOException::class)
    fun play(textureView: TextureView, url: String) {
        // The listener is registered first so that a texture arriving later can trigger prepare.
        textureView.surfaceTextureListener = this
        updateTextureViewForBig(textureView)
        MediaEventHub.setDataSource(url)
        // With no texture held yet, preparation waits for onSurfaceTextureAvailable.
        if (surfaceTexture != null) {
            val surface = Surface(surfaceTexture)
            MediaEventHub.setSurface(surface)
            MediaEventHub.prepare()
        }
    }

    fun updateTextureViewForBig(textureView: View) {
        isBigMode = true
        val width: Int
        val height: Int
        // Landscape example with a 2340 px screen width: width 1170, height 658.
        if (isLandscape) {
            width = DimensUtil.round(DensityUtil2.getScreenWidth() * landscapeBigWidthRatio)
            height = DimensUtil.round(width * aspectRatio)
        } else {
            // Portrait example: a 1080 px screen at density 3 gives height 1080 − 240 = 840 and
            // width 840 / 0.5625 ≈ 1493.
            height = DensityUtil2.getScreenWidth() - DensityUtil2.dpToPxByDensity(80f)
            width = DimensUtil.round(height / aspectRatio)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "PlayerTextureViewManager updateTextureViewForBig width = " + height + "height = " + width,
                null, "unknown_file", "unknown_method", 0)
        // The values are passed swapped, so the layout width is the height variable: 840 × 1493 in
        // the portrait example and 658 × 1170 in the landscape one.
        val layoutParams = RelativeLayout.LayoutParams(height, width)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        textureView.layoutParams = layoutParams
    }

    fun updateControllerViewForBig(ControllerView: View) {
        isBigMode = true
        val width: Int
        if (isLandscape) {
            width = DimensUtil.round(DensityUtil2.getScreenWidth() * landscapeBigWidthRatio)
        } else {
            width = DensityUtil2.getScreenWidth() - DensityUtil2.dpToPxByDensity(80f)
        }
        // Unlike the texture view, height is width divided by the ratio in both orientations; a
        // 1080 px portrait screen at density 3 gives 840 × 1493.
        val height = DimensUtil.round(width / aspectRatio)
        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "PlayerTextureViewManager updateControllerViewForBig width = " + width + "height = " + height,
                null, "unknown_file", "unknown_method", 0)
        val layoutParams: RelativeLayout.LayoutParams
        // In landscape the pair is swapped, so a 2340 px screen gives a box 2080 wide and 1170
        // tall.
        if (isLandscape) {
            layoutParams = RelativeLayout.LayoutParams(height, width)
        } else {
            layoutParams = RelativeLayout.LayoutParams(width, height)
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        ControllerView.layoutParams = layoutParams
    }

    fun updateTextureViewForSmall(textureView: View) {
        isBigMode = false
        // Landscape uses the fixed-dp helper instead of the screen-width ratio.
        if (isLandscape) {
            updateTextureViewForSmallInLand(textureView)
            return
        }
        // Portrait example: 1080 × 0.4 = 432 px wide and 432 / 0.5625 = 768 px tall, pinned
        // top-end with 16 dp and 29 dp margins.
        val width = DimensUtil.round(DensityUtil2.getScreenWidth() * smallWidthRatio)
        val height = DimensUtil.round(width / aspectRatio)
        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "PlayerTextureViewManager updateTextureViewForSmall width = " + width + "height = " + height,
                null, "unknown_file", "unknown_method", 0)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.marginEnd = DensityUtil2.dpToPxByDensity(16f)
        layoutParams.topMargin = DensityUtil2.dpToPxByDensity(29f)
        textureView.layoutParams = layoutParams
    }

    fun updateControllerViewForSmall(ControllerView: View) {
        isBigMode = false
        // Landscape is handled by the fixed-dp helper, which returns, so the code below runs only
        // in portrait.
        if (isLandscape) {
            updateControllerViewForSmallInLand(ControllerView)
            return
        }
        val width = DimensUtil.round(DensityUtil2.getScreenWidth() * smallWidthRatio)
        val height = DimensUtil.round(width / aspectRatio)
        LoggerHolder.log(6, LogTag.DEFAULT.name,
                "PlayerTextureViewManager updateControllerViewForSmall width = " + width + "height = " + height,
                null, "unknown_file", "unknown_method", 0)
        val layoutParams: RelativeLayout.LayoutParams
        if (isLandscape) {
            layoutParams = RelativeLayout.LayoutParams(height, width)
        } else {
            layoutParams = RelativeLayout.LayoutParams(width, height)
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.marginEnd = DensityUtil2.dpToPxByDensity(16f)
        layoutParams.topMargin = DensityUtil2.dpToPxByDensity(29f)
        ControllerView.layoutParams = layoutParams
    }

    /**
     * The Surface wrapper is not released here; MediaEventHub releases it when the player is
     * released, if it is still valid.
     */
    @SuppressLint("Recycle")
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.logInfo("onSurfaceTextureAvailable ${this.surfaceTexture}")
        // Only the first texture is adopted; later callbacks are ignored until
        // releaseSurfaceTexture clears the field.
        if (this.surfaceTexture != null) {
            return
        }
        this.surfaceTexture = surface
        val surfaceTexture = Surface(surface)
        MediaEventHub.setSurface(surfaceTexture)
        MediaEventHub.prepare()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true tells TextureView to release the texture itself. The stored reference is
        // left as it is, so releaseSurfaceTexture must run before a new texture can be adopted.
        MediaEventHub.stop()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun updateLayout(newLandscape: Boolean, panel: InMeetingPlayerPanel?) {
        // The orientation is stored even when the panel or one of its views is missing and nothing
        // is laid out again.
        isLandscape = newLandscape
        val videoView = panel?.videoView ?: return
        val controlLayout = panel.controlLayout ?: return
        val coverImage = panel.coverImage ?: return
        // Big mode is redone at the new size, and the panel's flag and icon are reset to match.
        if (isBigMode) {
            panel.resetToSmallMode()
            updateControllerViewForBig(controlLayout)
            updateControllerViewForBig(coverImage)
            updateTextureViewForBig(videoView)
        } else {
            // Rotating to landscape from small mode applies the big layout, which also sets
            // isBigMode back to true; in portrait, small mode is kept.
            if (isLandscape) {
                updateControllerViewForBig(controlLayout)
                updateControllerViewForBig(coverImage)
                updateTextureViewForBig(videoView)
            } else {
                updateControllerViewForSmall(controlLayout)
                updateControllerViewForSmall(coverImage)
                updateTextureViewForSmall(videoView)
            }
        }
    }
}
