package com.tencent.wemeet.module.mediaprocess.activity

/**
 * Reports camera, beauty and camera switch changes to the owner.
 */
interface CameraChangeListener {
    /**
     * 打开或关闭摄像头
     * @param isOpen 打开为true,关闭为false
     */
    fun onVideoStateChanged(isOpen: Boolean)

    /**
     * 打开或关闭美颜
     * @param isEnable 打开为true,关闭为false
     */
    fun onVideoBeautyChanged(isEnable: Boolean)

    /**
     * 摄像头切换
     * @param cameraID 摄像头id
     */
    fun handleCameraUpdate(cameraID: String)
}
