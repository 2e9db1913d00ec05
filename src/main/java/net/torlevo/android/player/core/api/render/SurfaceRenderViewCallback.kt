/*
 * Records the latest SurfaceHolder state and forwards each holder event to the render view's
 * callbacks. The view is reached through a weak reference, so this callback does not keep the view
 * alive. Once the view is collected, events only update the stored state. Creation and destruction
 * both reset the size fields and the changed flag, so a late callback is replayed only a size
 * change made after the current creation.
 */
package net.torlevo.android.player.core.api.render

import android.view.SurfaceHolder
import java.lang.ref.WeakReference

/**
 * 表面渲染视图回调处理类
 * 实现SurfaceHolder.Callback接口，用于处理表面创建、变化和销毁事件
 *
 * @property renderView 弱引用的表面渲染视图对象
 */
internal class SurfaceRenderViewCallback(
  private val renderView: WeakReference<PLVMediaPlayerSurfaceRenderView>
) : SurfaceHolder.Callback {
  constructor(renderView: PLVMediaPlayerSurfaceRenderView) : this(WeakReference(renderView))

  internal var holder: SurfaceHolder? = null
  internal var surfaceChanged: Boolean = false
  internal var format: Int = 0
  internal var width: Int = 0
  internal var height: Int = 0

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    this.holder = holder
    this.surfaceChanged = true
    this.format = format
    this.width = width
    this.height = height
    renderView.get()?.renderCallbacks?.forEach {
      it.onSurfaceChanged(holder, format, width, height)
    }
  }

  override fun surfaceCreated(holder: SurfaceHolder) {
    this.holder = holder
    this.surfaceChanged = false
    this.format = 0
    this.width = 0
    this.height = 0
    renderView.get()?.renderCallbacks?.forEach {
      it.onSurfaceCreated(holder)
    }
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    this.holder = null
    this.surfaceChanged = false
    this.format = 0
    this.width = 0
    this.height = 0
    renderView.get()?.renderCallbacks?.forEach {
      it.onSurfaceDestroyed(holder)
    }
  }
}
