package net.torlevo.android.player.core.api.render

import android.graphics.SurfaceTexture

/**
 * 播放器纹理渲染回调接口
 *
 * 用于监听视频播放器纹理的创建、销毁、尺寸变化事件
 */
interface IPLVMediaPlayerTextureRenderCallback {

  /**
   * 表面纹理创建完成时回调
   *
   * @param surfaceTexture 表面纹理对象
   * @param width 纹理宽度
   * @param height 纹理高度
   */
  fun onSurfaceCreated(surfaceTexture: SurfaceTexture, width: Int, height: Int)

  /**
   * 表面纹理尺寸发生变化时回调
   *
   * @param surfaceTexture 表面纹理对象
   * @param width 纹理宽度
   * @param height 纹理高度
   */
  fun onSurfaceChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int)

  /**
   * 表面纹理即将被销毁时回调
   *
   * @param surfaceTexture 表面纹理对象
   */
  fun onSurfaceDestroyed(surfaceTexture: SurfaceTexture)
}
