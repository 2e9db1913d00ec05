package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.define.resource.idl.picture_in_picture.WRViewModel
import com.tencent.xcast.GLSingleVideoView

/**
 * The picture-in-picture window over the main video: a second video view showing the
 * pic-in-pic stream of the speaker.
 *
 * The window rect comes in the coordinates of the main video's unscaled frame (the target view
 * size); it is placed over the main video's displayed bounds and scaled with it. The window
 * shows only while pic-in-pic is started, the main video is shown and a stream is set.
 */
class PortraitVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var videoView: GLSingleVideoView? = null

    private var started = false
    private var singleViewShown = false
    private var streamId = ""

    private var rectLeft = 0
    private var rectTop = 0
    private var rectRight = 0
    private var rectBottom = 0

    private var displayLeft = 0
    private var displayTop = 0
    private var displayScale = 1f
    private var targetWidth = 0
    private var targetHeight = 0

    /** Takes the pic-in-pic rect; [isStart] marks the start of pic-in-pic (a modify keeps the state). */
    fun setPositionInfo(data: Variant.Map, isStart: Boolean) {
        rectLeft = data.getInt(WRViewModel.Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerLeft)
        rectTop = data.getInt(WRViewModel.Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerTop)
        rectRight = data.getInt(WRViewModel.Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerRight)
        rectBottom = data.getInt(WRViewModel.Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerBottom)
        if (isStart) {
            started = true
        }
        refresh()
    }

    fun setStartState(start: Boolean) {
        started = start
        refresh()
    }

    fun setSingleViewShow(show: Boolean) {
        singleViewShown = show
        refresh()
    }

    fun setVideoStream(userId: String, stream: String) {
        streamId = stream
        if (stream.isNotEmpty()) {
            ensureVideoView().viewId = stream
            ensureVideoView().contentDescription = userId
        }
        refresh()
    }

    /** The main video's displayed size and position, and its scale over the unscaled frame. */
    fun setVideoViewBounds(
        width: Int, height: Int, left: Int, top: Int, scale: Float,
        displayMinWidth: Int, displayMinHeight: Int
    ) {
        displayLeft = left
        displayTop = top
        displayScale = scale
        targetWidth = displayMinWidth
        targetHeight = displayMinHeight
        refresh()
    }

    fun setTargetViewSize(width: Int, height: Int) {
        targetWidth = width
        targetHeight = height
        refresh()
    }

    private fun ensureVideoView(): GLSingleVideoView {
        return videoView ?: GLSingleVideoView(context).also {
            videoView = it
            addView(it, LayoutParams(0, 0))
        }
    }

    private fun refresh() {
        val view = videoView
        val show = started && singleViewShown && streamId.isNotEmpty() &&
            rectRight > rectLeft && rectBottom > rectTop
        visibility = if (show) View.VISIBLE else View.GONE
        if (!show || view == null) {
            return
        }
        // The rect is clamped to the unscaled frame when its size is known.
        val right = if (targetWidth > 0) minOf(rectRight, targetWidth) else rectRight
        val bottom = if (targetHeight > 0) minOf(rectBottom, targetHeight) else rectBottom
        val lp = view.layoutParams as LayoutParams
        lp.leftMargin = displayLeft + (rectLeft * displayScale).toInt()
        lp.topMargin = displayTop + (rectTop * displayScale).toInt()
        lp.width = ((right - rectLeft) * displayScale).toInt()
        lp.height = ((bottom - rectTop) * displayScale).toInt()
        view.layoutParams = lp
    }
}
