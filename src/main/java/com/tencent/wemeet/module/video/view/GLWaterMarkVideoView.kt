/*
 * Hosts a video view that is created on demand underneath a layout holding watermark text views, a
 * cooperation view and a portrait video view. Most video accessors go through ensureVideoView, so
 * calling them creates the GL view. destroyVideoView detaches that view and forgets it, and the
 * next such accessor builds a fresh one. Watermark text is wrapped once when set and kept in
 * waterMarkTexts, so a configuration change can redraw it with a column count that suits the new
 * orientation. getBitmap builds a snapshot by drawing layout snapshots over the current video
 * frame, and the portrait and cooperation setters pass straight through to the bound child views.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.video.binding.VideoViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.WatermarkBackgroundDrawable
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.WatermarkTextHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.xcast.GLSingleVideoView
import com.tencent.xcast.IRenderControl

@WemeetModule(name = "video")
class GLWaterMarkVideoView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {

    /**
     * Null until created on demand, and set back to null by destroyVideoView.
     */
    private var singleVideoView: GLSingleVideoView? = null

    /**
     * Selects the watermark style: 1 uses the tiled multi-row background and 0 uses the single
     * text view; with any other value updateWaterMark changes nothing.
     */
    private var waterMarkType = 0
    /**
     * The wrapped lines from the last non-empty setWaterMarkContent call, kept so
     * onConfigurationChanged can redraw them.
     */
    private var waterMarkTexts = arrayListOf<String>()
    /**
     * Inflated with attachToParent set to true, so its views become children during construction;
     * createVideoView later inserts the video view at index 0 so that it sits beneath them.
     */
    val binding: VideoViewBinding = VideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setPadding(0, 0, 0, 0)
    }

    private fun updateWaterMark(content: List<String>) {
        when (waterMarkType) {
            1 -> {
                with(binding) {
                    watermark.visibility = View.GONE
                    multRowsWatermark.visibility = View.VISIBLE
                    // Five columns in landscape and three otherwise; this is recomputed on every
                    // configuration change.
                    val columnCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
                    multRowsWatermark.background = WatermarkBackgroundDrawable(context, content, 13, columnCount)
                }
            }
            0 -> {
                binding.run {
                    multRowsWatermark.visibility = View.GONE
                    watermark.visibility = View.VISIBLE
                    // No lines gives empty text, one line is shown as it is, and several lines are
                    // merged by joinWords.
                    when (content.size) {
                        0 -> watermark.text = ""
                        1 -> watermark.text = content[0]
                        else -> watermark.text = WatermarkTextHelper.joinWords(content)
                    }
                }
            }
        }
    }

    private fun ensureVideoView() {
        if (singleVideoView == null) {
            createVideoView()
        }
    }

    /**
     * Returns null when there is no video view, when it has no child, when the texture has zero
     * size, or when composing the image throws.
     */
    fun getBitmap(): Bitmap? {
        singleVideoView?.run {
            if (childCount == 0) {
                return null
            }
            // The first child of the video view is read as the TextureView, and its size sets the
            // size of the result.
            val textureView = singleVideoView!!.getChildAt(0) as TextureView
            if (textureView.width == 0 || textureView.height == 0) {
                return null
            }
            // Snapshot of this whole layout, drawn over the video frame so that overlays such as
            // the watermark appear in the image; the cooperation view snapshot is drawn last, on
            // top.
            val singleVideoBit = BitmapUtils3.viewToBitmap(this@GLWaterMarkVideoView)
            val viewToBitmap = BitmapUtils3.viewToBitmap(binding.videoCooperationView)
            return try {
                // Sized to the texture, at 4 bytes per pixel; for example 1280x720 needs about 3.7
                // MB.
                val bitmap = Bitmap.createBitmap(
                    textureView.width,
                    textureView.height,
                    Bitmap.Config.ARGB_8888
                )
                textureView.getBitmap(bitmap)
                val canvas = Canvas(bitmap)
                // Drawn at the origin without scaling, so any part of a snapshot larger than the
                // texture is cropped.
                singleVideoBit?.let {
                    canvas.drawBitmap(it, 0f, 0f, Paint())
                }
                viewToBitmap?.let {
                    canvas.drawBitmap(it, 0f, 0f, Paint())
                }
                bitmap
            } catch (e: Throwable) {
                // Any Throwable is caught here, including an allocation failure from createBitmap;
                // it is logged and null is returned.
                LoggerHolder.log(3, LogTag.DEFAULT.name, "get bitmap error : $e", null, "unknown_file", "unknown_method", 0)
                null
            } finally {
                // Its pixels are already on the result canvas by this point, so the layout
                // snapshot is recycled on both success and failure.
                if (singleVideoBit != null && !singleVideoBit.isRecycled) {
                    singleVideoBit.recycle()
                }
            }
        }
        // Reached only when no video view exists.
        return null
    }

    fun getGLSingleVideoView(): GLSingleVideoView {
        ensureVideoView()
        return singleVideoView!!
    }

    /**
     * Unlike the other accessors, this one never creates the view.
     */
    fun getGLSingleVideoViewMayNull(): GLSingleVideoView? {
        return singleVideoView
    }

    /**
     * A view that was just created reports 0 until it has been laid out.
     */
    fun getVideoHeight(): Int {
        ensureVideoView()
        return singleVideoView!!.height
    }

    fun getVideoWidth(): Int {
        ensureVideoView()
        return singleVideoView!!.width
    }

    fun getViewId(): String {
        ensureVideoView()
        return singleVideoView!!.viewId
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on screen changed: " + (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE), null, "unknown_file", "unknown_method", 0)
        // Recomputes the watermark from the stored texts, so a type-1 watermark switches between 3
        // and 5 columns.
        updateWaterMark(waterMarkTexts)
    }

    fun setContentDescription(viewId: String) {
        ensureVideoView()
        singleVideoView!!.contentDescription = viewId
    }

    fun setCooperationScaleState(state: Boolean) {
        binding.videoCooperationView.setCooperationScaleState(state)
    }

    fun setIsTwoVideoMode(state: Boolean) {
        binding.videoCooperationView.setIsTwoVideoMode(state)
    }

    fun setPortraitPositionInfo(data: Variant.Map, isStart: Boolean) {
        binding.portraitVideoView.setPositionInfo(data, isStart)
    }

    fun setPortraitVideoShowState(show: Boolean) {
        binding.portraitVideoView.setSingleViewShow(show)
        binding.videoCooperationView.setVideoActiveState(show)
    }

    fun setPortraitVideoStream(userId: String, stream: String) {
        binding.portraitVideoView.setVideoStream(userId, stream)
    }

    fun setPortraitVideoViewBounds(widthSingleVideo: Int, heightSingleVideo: Int, leftSingleVideo: Int, topSingleVideo: Int, singleVideoScale: Float, displayMinWidth: Int, displayMinHeight: Int) {
        binding.portraitVideoView.setVideoViewBounds(widthSingleVideo, heightSingleVideo, leftSingleVideo, topSingleVideo, singleVideoScale, displayMinWidth, displayMinHeight)
    }

    fun setTargetViewSize(width: Int, height: Int) {
        binding.portraitVideoView.setTargetViewSize(width, height)
    }

    fun setVideoViewBounds(left: Int, top: Int, right: Int, bottom: Int) {
        ensureVideoView()
        singleVideoView!!.setVideoViewBounds(left, top, right, bottom)
    }

    fun setVideoViewEvent(videoEvent: IRenderControl.VideoViewEvent?) {
        ensureVideoView()
        singleVideoView!!.setVideoViewEvent(videoEvent)
    }

    fun setViewId(viewId: String) {
        ensureVideoView()
        singleVideoView!!.viewId = viewId
    }

    /**
     * The visibility is passed on only if the video view exists; a video view created later does
     * not receive it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (singleVideoView == null) {
            return
        }
        singleVideoView!!.visibility = visibility
    }

    fun setWaterMarkContent(content: String, type: Int) {
        // Empty content hides both watermark views and clears the stored texts, so a later
        // configuration change does not show the old watermark again.
        if (content.isEmpty()) {
            waterMarkTexts.clear()
            binding.watermark.visibility = View.GONE
            binding.multRowsWatermark.visibility = View.GONE
            return
        }
        // The type is stored only for non-empty content.
        waterMarkType = type
        val newWatermarkTexts = WatermarkTextHelper.wrapText(content, context)
        waterMarkTexts.clear()
        waterMarkTexts.addAll(newWatermarkTexts)
        updateWaterMark(waterMarkTexts)
    }

    fun showVideoView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show GLSingleVideoView", null, "unknown_file", "unknown_method", 0)
        ensureVideoView()
        singleVideoView!!.visibility = View.VISIBLE
    }

    /**
     * Does nothing if the view already exists, so repeated calls do not add more views.
     */
    fun createVideoView() {
        if (singleVideoView != null) {
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "create GLSingleVideoView", null, "unknown_file", "unknown_method", 0)
        singleVideoView = GLSingleVideoView(context)
        singleVideoView!!.overScrollMode = OVER_SCROLL_NEVER
        // Index 0 places the video view below the inflated watermark and overlay views in drawing
        // order.
        this.addView(singleVideoView, 0)
    }

    fun destroyVideoView() {
        singleVideoView ?: return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "destroy GLSingleVideoView", null, "unknown_file", "unknown_method", 0)
        // The id and the event listener are cleared before the view is removed, and the reference
        // is then dropped so the next ensureVideoView creates a new view.
        singleVideoView!!.viewId = ""
        singleVideoView!!.setVideoViewEvent(null)
        this.removeView(singleVideoView)
        singleVideoView = null
    }

    fun stopPortraitStart() {
        binding.portraitVideoView.setStartState(false)
    }

}
