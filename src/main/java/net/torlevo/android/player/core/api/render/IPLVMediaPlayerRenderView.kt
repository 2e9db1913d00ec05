package net.torlevo.android.player.core.api.render

import android.view.View

/**
 * 播放器渲染视图接口
 *
 * 由SurfaceView和TextureView的子类实现，用于不同类型的视图渲染
 */
interface IPLVMediaPlayerRenderView {

  /**
   * 转换为View
   */
  fun asView(): View {
    // Only works when the implementer is itself a View; any other implementer throws
    // ClassCastException here.
    return this as View
  }

  /**
   * 设置视频画面的宽高比。
   *
   * @param aspectRatio 指定的宽高比，使用PLVMediaPlayerAspectRatio枚举值。
   */
  fun setVideoAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio)

  /**
   * 设置视频帧的旋转角度。
   *
   * @param degree 旋转角度。
   */
  fun setVideoRotation(degree: Int)

  /**
   * 设置视频画面的像素宽高比。
   *
   * @param sarNum 像素宽高比的分子。
   * @param sarDen 像素宽高比的分母。
   */
  fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int)

  /**
   * 设置视频画面的大小。
   *
   * @param videoWidth 视频画面的宽度。
   * @param videoHeight 视频画面的高度。
   */
  fun setVideoSize(videoWidth: Int, videoHeight: Int)
}
