package net.torlevo.android.player.core.api.render

/**
 * 视频渲染类型枚举
 *
 * 定义了视频播放器支持的渲染视图类型
 */
enum class PLVMediaPlayerRenderType {
  /** 无渲染视图 */
  RENDER_TYPE_NONE,

  /** Surface渲染视图 */
  RENDER_TYPE_SURFACE_VIEW,

  /** TextureView渲染视图 */
  RENDER_TYPE_TEXTURE_VIEW
}
