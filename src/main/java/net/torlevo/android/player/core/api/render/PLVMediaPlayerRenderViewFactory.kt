/*
 * Maps a render type to a new SurfaceView-based or TextureView-based render view, or to null for
 * the none type.
 */
package net.torlevo.android.player.core.api.render

import android.content.Context

/**
 * 视频渲染视图工厂
 *
 * 用于创建不同类型的视频渲染视图
 */
object PLVMediaPlayerRenderViewFactory {

  /**
   * 创建渲染视图
   *
   * @param context Android上下文
   * @param type 渲染类型
   * @return 对应类型的渲染视图，如果类型为NONE则返回null
   */
  @JvmStatic
  fun create(context: Context, type: PLVMediaPlayerRenderType): IPLVMediaPlayerRenderView? {
    // The when covers every enum value, so a new render type will not compile until it is handled
    // here.
    return when (type) {
      PLVMediaPlayerRenderType.RENDER_TYPE_NONE -> null
      PLVMediaPlayerRenderType.RENDER_TYPE_SURFACE_VIEW -> {
        PLVMediaPlayerSurfaceRenderView(context)
      }

      PLVMediaPlayerRenderType.RENDER_TYPE_TEXTURE_VIEW -> {
        PLVMediaPlayerTextureRenderView(context)
      }
    }
  }
}
