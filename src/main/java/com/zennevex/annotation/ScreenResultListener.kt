package com.zennevex.annotation

/**
 * 页面结果监听器
 *
 * 用于接收从目标页面返回的结果。会在目标页面通过setResult方法设置结果后被回调。
 *
 * ## 使用场景
 *
 * ### 场景1：选择本地图片
 * ```kotlin
 * startForResult(
 *     route = "/image-picker",
 *     params = mapOf("maxCount" to "9"),
 *     listener = object : ScreenResultListener {
 *         override fun onResult(result: ScreenResult) {
 *             when (result) {
 *                 is ScreenResult.GalleryResult -> {
 *                     val files = result.files
 *                     println("选择了${files.size}张图片")
 *                 }
 *                 is ScreenResult.Cancel -> println("用户取消")
 *                 else -> {}
 *             }
 *         }
 *     }
 * )
 * ```
 *
 * ### 场景2：获取拍照结果
 * ```kotlin
 * startForResult(
 *     route = "/camera-capture",
 *     listener = object : ScreenResultListener {
 *         override fun onResult(result: ScreenResult) {
 *             when (result) {
 *                 is ScreenResult.CameraResult -> {
 *                     val photoPath = result.filePath
 *                     uploadPhoto(photoPath)
 *                 }
 *                 is ScreenResult.Cancel -> println("拍照取消")
 *                 else -> {}
 *             }
 *         }
 *     }
 * )
 * ```
 *
 * @see ScreenResult 页面结果类型
 *
 */
interface ScreenResultListener {
    /**
     * 页面操作完成后的回调
     *
     * 当目标页面通过setResult方法设置了操作结果时，该回调会被执行。
     * 不会在页面被直接关闭（如用户按返回键）时触发，除非目标页面显式调用setResult。
     *
     * @param result 页面结果，可能是Success/Cancel/Data/GalleryResult/CameraResult/Custom之一
     *
     * @sample
     * ```kotlin
     * override fun onResult(result: ScreenResult) {
     *     when (result) {
     *         is ScreenResult.Success -> println("操作成功")
     *         is ScreenResult.Cancel -> println("操作取消")
     *         is ScreenResult.GalleryResult -> handleSelectedImages(result.files)
     *         is ScreenResult.CameraResult -> handleCapturedPhoto(result.filePath)
     *         is ScreenResult.Data -> handleData(result.data)
     *         is ScreenResult.Custom -> handleCustom(result.code, result.data)
     *     }
     * }
     * ```
     */
    fun onResult(result: ScreenResult)
}
