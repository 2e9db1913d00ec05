/*
 * A TextureView that shows player video and sizes itself through a measure helper fed by the
 * aspect, size, sample-ratio and rotation setters. Texture lifecycle events reach registered
 * render callbacks through the texture listener, which records the latest texture state. A
 * callback added late is replayed what it missed. Window attach and detach are relayed to a
 * separate listener list. Setters ignore non-positive sizes and ratios.
 */
package net.torlevo.android.player.core.api.render

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

@SuppressLint("ViewConstructor")
class PLVMediaPlayerTextureRenderView(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextureView(context, attributeSet, defStyleAttr), IPLVMediaPlayerRenderView {

  private val measureHelper = PLVMediaPlayerMeasureHelper()
  private val surfaceListener = TextureRenderViewListener(this)
  internal val renderCallbacks = mutableListOf<IPLVMediaPlayerTextureRenderCallback>()
  internal val renderViewAttachListeners = mutableListOf<IPLVMediaPlayerTextureRenderViewAttachListener>()

  init {
    surfaceTextureListener = surfaceListener
  }

  /**
   * The replayed creation passes 0 by 0 because the listener zeroes its size on creation. The real
   * size arrives only through a changed event, which is replayed when one has been seen.
   */
  private fun notifyCurrentState(callback: IPLVMediaPlayerTextureRenderCallback) {
    surfaceListener.surfaceTexture?.let {
      callback.onSurfaceCreated(it, 0, 0)
    }
    if (surfaceListener.surfaceChanged) {
      callback.onSurfaceChanged(
        surfaceListener.surfaceTexture!!,
        surfaceListener.width,
        surfaceListener.height
      )
    }
  }

  fun addRenderCallback(callback: IPLVMediaPlayerTextureRenderCallback) {
    renderCallbacks.add(callback)
    notifyCurrentState(callback)
  }

  fun addRenderViewAttachListener(listener: IPLVMediaPlayerTextureRenderViewAttachListener) {
    renderViewAttachListeners.add(listener)
  }

  fun removeRenderCallback(callback: IPLVMediaPlayerTextureRenderCallback) {
    renderCallbacks.remove(callback)
  }

  fun removeRenderViewAttachListener(listener: IPLVMediaPlayerTextureRenderViewAttachListener) {
    renderViewAttachListeners.remove(listener)
  }

  /**
   * Listeners run after super, so they observe the view already attached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    for (listener in renderViewAttachListeners) {
      listener.onAttachedToWindow()
    }
  }

  /**
   * Listeners run after super has finished detaching the view.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    for (listener in renderViewAttachListeners) {
      listener.onDetachedFromWindow()
    }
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
   * The helper gets the degree for measuring, and the view's own rotation property turns the drawn
   * frame. No layout is requested here.
   */
  override fun setVideoRotation(degree: Int) {
    measureHelper.setVideoRotation(degree)
    rotation = degree.toFloat()
  }

  override fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int) {
    if (sarNum > 0 && sarDen > 0) {
      measureHelper.setVideoSampleAspectRatio(sarNum, sarDen)
      requestLayout()
    }
  }

  /**
   * Unlike the surface view, no fixed buffer size is set. Only measurement changes.
   */
  override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
    if (videoWidth > 0 && videoHeight > 0) {
      measureHelper.setVideoSize(videoWidth, videoHeight)
      requestLayout()
    }
  }
}
