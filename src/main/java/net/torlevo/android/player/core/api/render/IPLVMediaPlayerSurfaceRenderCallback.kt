package net.torlevo.android.player.core.api.render

import android.view.SurfaceHolder

/**
 * 播放器表面渲染回调接口
 *
 * 用于监听视频播放器表面的创建、销毁、尺寸变化事件
 */
interface IPLVMediaPlayerSurfaceRenderCallback {

  /**
   * 表面创建完成时回调
   *
   * @param holder 表面持有者
   */
  fun onSurfaceCreated(holder: SurfaceHolder)

  /**
   * 表面尺寸发生变化时回调
   *
   * @param holder 表面持有者
   * @param format 像素格式
   * @param width 表面宽度
   * @param height 表面高度
   */
  fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)

  /**
   * 表面即将被销毁时回调
   *
   * @param holder 表面持有者
   */
  fun onSurfaceDestroyed(holder: SurfaceHolder)
}
