package com.zennevex.annotation

/**
 * 页面结果（支持自定义扩展）
 *
 * 用于表示页面操作结果的密封类。使用Kotlin密封类限制结果类型，
 * 确保类型安全和完整性检查（when表达式需要处理所有分支）。
 *
 * ## 设计理念
 *
 * - **类型安全**：密封类确保所有结果类型都被考虑
 * - **数据完整**：每个结果类型携带必要的数据
 * - **灵活扩展**：Custom类型支持业务特定结果
 *
 * ## 使用示例
 *
 * ### 基础使用
 * ```kotlin
 * // 返回成功
 * setResult(requestId, ScreenResult.Success)
 *
 * // 返回取消
 * setResult(requestId, ScreenResult.Cancel)
 *
 * // 返回数据
 * setResult(requestId, ScreenResult.Data(selectedUser))
 * ```
 *
 * ### Android 中的使用
 * ```kotlin
 * class ImagePickerActivity : AppCompatActivity() {
 *     fun completePicking(files: List<String>) {
 *         setResult(requestId = "requestId", result = ScreenResult.GalleryResult(files))
 *         finish()
 *     }
 * }
 * ```
 *
 * ### 处理结果
 * ```kotlin
 * val screenResult: ScreenResult = getResult()
 * when (screenResult) {
 *     is ScreenResult.Success -> println("成功")
 *     is ScreenResult.Cancel -> println("取消")
 *     is ScreenResult.Data -> println("数据: ${screenResult.data}")
 *     is ScreenResult.GalleryResult -> println("选择了 ${screenResult.files.size} 个文件")
 *     is ScreenResult.CameraResult -> println("拍摄: ${screenResult.filePath}")
 *     is ScreenResult.Custom -> println("自定义代码: ${screenResult.code}")
 * }
 * ```
 *
 * @see ScreenResultManager 结果传递管理器
 *
 */
sealed class ScreenResult {
    /**
     * 操作成功
     *
     * 用于表示操作已成功完成且无需返回数据的场景。
     *
     * @sample
     * ```kotlin
     * // 用户确认了某个操作
     * setResult(requestId, ScreenResult.Success)
     * ```
     */
    object Success : ScreenResult()

    /**
     * 操作被取消
     *
     * 用户主动取消或页面被关闭时使用此结果。
     *
     * @sample
     * ```kotlin
     * // 用户点击取消按钮
     * setResult(requestId, ScreenResult.Cancel)
     * ```
     */
    object Cancel : ScreenResult()

    /**
     * 返回数据结果
     *
     * 用于返回单个数据对象的场景。可以是任何类型。
     *
     * @property data 返回的数据对象
     *
     * @sample
     * ```kotlin
     * // 返回选中的用户
     * setResult(requestId, ScreenResult.Data(User(id = "123", name = "Alice")))
     *
     * // 返回计算结果
     * setResult(requestId, ScreenResult.Data(sum))
     * ```
     */
    data class Data(val data: Any) : ScreenResult()

    /**
     * 自定义结果（扩展使用）
     *
     * 用于业务特定的结果类型。通过code区分不同的业务场景。
     *
     * @property code 业务自定义代码，用于区分不同的业务场景
     * @property data 关联的数据（可选）
     *
     * @sample
     * ```kotlin
     * // 业务特定的成功码 1000
     * setResult(requestId, ScreenResult.Custom(1000))
     *
     * // 业务特定的数据码 2000，附带数据
     * setResult(requestId, ScreenResult.Custom(2000, resultData))
     *
     * // 对应的处理方式
     * when (val screenResult = ScreenResult.Custom(1000)) {
     *     is ScreenResult.Custom -> {
     *         when (screenResult.code) {
     *             1000 -> println("业务成功")
     *             2000 -> println("业务数据")
     *         }
     *     }
     * }
     * ```
     */
    data class Custom(
        val code: Int,
        val data: Any? = null
    ) : ScreenResult()

    /**
     * 相册选择结果
     *
     * 用于图片/媒体文件选择器返回多选结果的场景。
     *
     * @property files 选中的文件路径列表
     *
     * @sample
     * ```kotlin
     * // 选择了多张图片
     * setResult(requestId, ScreenResult.GalleryResult(
     *     listOf("/path/image1.jpg", "/path/image2.jpg")
     * ))
     *
     * // 对应的处理方式
     * when (val screenResult = ScreenResult.GalleryResult(files)) {
     *     is ScreenResult.GalleryResult -> {
     *         screenResult.files.forEach { filePath ->
     *             println("处理文件:$filePath")
     *         }
     *     }
     * }
     * ```
     */
    data class GalleryResult(val files: List<String>) : ScreenResult()

    /**
     * 相机拍摄结果
     *
     * 用于摄像头拍摄继后返回单个媒体文件的场景。
     *
     * @property filePath 拍摄文件的本地路径
     *
     * @sample
     * ```kotlin
     * // 拍摄了一张照象
     * setResult(requestId, ScreenResult.CameraResult("/sdcard/photo.jpg"))
     *
     * // 对应的处理方式
     * when (val screenResult = ScreenResult.CameraResult(path)) {
     *     is ScreenResult.CameraResult -> {
     *         uploadPhotoToServer(screenResult.filePath)
     *     }
     * }
     * ```
     */
    data class CameraResult(val filePath: String) : ScreenResult()

}
