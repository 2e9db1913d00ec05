package net.torlevo.android.player.core.api.render

import android.graphics.SurfaceTexture
import android.view.TextureView
import java.lang.ref.WeakReference

/**
 * [TextureRenderViewListener] 是一个实现了 [android.view.TextureView.SurfaceTextureListener] 接口的类，
 * 用于处理与 [android.view.TextureView] 渲染表面相关的事件。
 *
 * @param renderView 持有此监听器的 [PLVMediaPlayerTextureRenderView] 的弱引用。
 */
internal class TextureRenderViewListener(private val renderView: WeakReference<PLVMediaPlayerTextureRenderView>) :
  TextureView.SurfaceTextureListener {
  /**
   * [TextureRenderViewListener] 的构造函数，用于将 [PLVMediaPlayerTextureRenderView] 转换为弱引用。
   *
   * @param renderView 要持有的 [PLVMediaPlayerTextureRenderView]。
   */
  constructor(renderView: PLVMediaPlayerTextureRenderView) : this(WeakReference(renderView))

  /**
   * 当前与此监听器关联的 [android.graphics.SurfaceTexture]。
   * 此属性在内部可见，仅在 [onSurfaceTextureAvailable] 被调用后才有效。
   */
  internal var surfaceTexture: SurfaceTexture? = null

  /**
   * 表示表面尺寸是否已更改的标志。
   * 此属性在内部可见，仅在 [onSurfaceTextureSizeChanged] 被调用后才有效。
   */
  internal var surfaceChanged = false

  /**
   * 表面的当前宽度。
   * 此属性在内部可见，仅在 [onSurfaceTextureSizeChanged] 被调用后才有效。
   */
  internal var width: Int = 0

  /**
   * 表面的当前高度。
   * 此属性在内部可见，仅在 [onSurfaceTextureSizeChanged] 被调用后才有效。
   */
  internal var height: Int = 0

  /**
   * 当 [android.graphics.SurfaceTexture] 变得可用时调用。
   *
   * @param surface 正在创建的 [android.graphics.SurfaceTexture]。
   * @param width 表面的宽度。
   * @param height 表面的高度。
   */
  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // The size given on creation is not kept; width and height stay zero until a size change,
    // matching the zeros sent on replay.
    this.surfaceTexture = surface
    this.surfaceChanged = false
    this.width = 0
    this.height = 0
    renderView.get()?.renderCallbacks?.forEach {
      it.onSurfaceCreated(surface, width, height)
    }
  }

  /**
   * 当 [android.graphics.SurfaceTexture] 被销毁时调用。
   *
   * @param surface 正在销毁的 [android.graphics.SurfaceTexture]。
   * @return 始终返回 true。
   */
  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    // State is cleared first, so a later replay sends nothing for a destroyed texture.
    this.surfaceTexture = null
    this.surfaceChanged = false
    this.width = 0
    this.height = 0
    renderView.get()?.renderCallbacks?.forEach {
      it.onSurfaceDestroyed(surface)
    }
    // Returning true lets the TextureView release the SurfaceTexture itself, so callbacks must not
    // use it after onSurfaceDestroyed.
    return true
  }

  /**
   * 当 [android.graphics.SurfaceTexture] 的大小更改时调用。
   *
   * @param surface 大小已更改的 [android.graphics.SurfaceTexture]。
   * @param width 表面的新宽度。
   * @param height 表面的新高度。
   */
  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    // Also stores the texture, so the replay state holds even if no earlier availability event was
    // recorded.
    this.surfaceTexture = surface
    this.surfaceChanged = true
    this.width = width
    this.height = height
    renderView.get()?.renderCallbacks?.forEach {
      it.onSurfaceChanged(surface, width, height)
    }
  }

  /**
   * 当 [android.graphics.SurfaceTexture] 更新时调用。
   *
   * @param surface 已更新的 [android.graphics.SurfaceTexture]。
   */
  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    // do nothing
  }
}
