/*
 * A SurfaceView that shows player video and sizes itself through a measure helper fed by the
 * aspect, size and sample-ratio setters. Surface lifecycle events reach registered callbacks
 * through the holder callback, which also records the latest surface state. A callback added after
 * the surface exists is replayed the events it missed. Setters ignore non-positive sizes and
 * ratios, and each accepted change requests a new layout.
 */
package net.torlevo.android.player.core.api.render

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

@SuppressLint("ViewConstructor")
class PLVMediaPlayerSurfaceRenderView(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : SurfaceView(context, attributeSet, defStyleAttr), IPLVMediaPlayerRenderView {

  private val measureHelper = PLVMediaPlayerMeasureHelper()
  private val surfaceCallback = SurfaceRenderViewCallback(this)
  internal val renderCallbacks = mutableListOf<IPLVMediaPlayerSurfaceRenderCallback>()

  init {
    holder.addCallback(surfaceCallback)
  }

  /**
   * Replays created whenever a holder is live, then replays changed only if a size change was seen
   * since that creation. The non-null assertion holds because the changed flag is only true while
   * a holder is stored.
   */
  private fun notifyCurrentState(callback: IPLVMediaPlayerSurfaceRenderCallback) {
    surfaceCallback.holder?.let(callback::onSurfaceCreated)
    if (surfaceCallback.surfaceChanged) {
      callback.onSurfaceChanged(
        surfaceCallback.holder!!,
        surfaceCallback.format,
        surfaceCallback.width,
        surfaceCallback.height
      )
    }
  }

  fun addRenderCallback(callback: IPLVMediaPlayerSurfaceRenderCallback) {
    renderCallbacks.add(callback)
    notifyCurrentState(callback)
  }

  fun removeRenderCallback(callback: IPLVMediaPlayerSurfaceRenderCallback) {
    renderCallbacks.remove(callback)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec)
    setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
  }

  override fun setVideoAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
    measureHelper.setAspectRatio(aspectRatio)
    requestLayout()
  }

  /**
   * Rotation has no effect on this view type.
   */
  override fun setVideoRotation(degree: Int) {
    // do nothing
  }

  override fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int) {
    if (sarNum > 0 && sarDen > 0) {
      measureHelper.setVideoSampleAspectRatio(sarNum, sarDen)
      requestLayout()
    }
  }

  override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
    if (videoWidth > 0 && videoHeight > 0) {
      measureHelper.setVideoSize(videoWidth, videoHeight)
      // Fixes the surface buffer at the video resolution, separate from the view's measured size.
      holder.setFixedSize(videoWidth, videoHeight)
      requestLayout()
    }
  }
}
