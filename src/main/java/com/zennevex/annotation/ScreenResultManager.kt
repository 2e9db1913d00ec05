package com.zennevex.annotation

import kotlin.time.Clock

/**
 * 页面结果传递管理器
 *
 * 用于解决页面跳转后的结果回调和数据传递问题。设计为Object单例，
 * 确保整个应用只有一个结果管理器实例。
 *
 * ## 核心问题
 *
 * 当用户在页面A中通过startForResult打开页面B时，当B关闭时A需要知道结果。
 * 传统的Intent只能传递有限数据，且需要明确的类型检查。结果管理器提供了更灵活的方案。
 *
 * ## 设计原理
 *
 * 1. **结果预存**：目标页面setResult时，如果监听器未注册，自动暫存结果
 * 2. **监听注册**：原页面注册监听器时，如果结果已存在，立即回调
 * 3. **自动清理**：每次成功传递结果后自动清理，避免内存泄漏
 * 4. **单例维护**：确保跨页面正确的请求追踪
 *
 * ## 传输流程
 *
 * ```
 * 页面A（启动页面）
 * 1. startForResult(route="/detail", listener=...)
 * ├─ 注册监听器到listeners map
 * └─ 发起页面跳转
 *
 * 页面B（结果页面）
 * 2. 页面加载完成
 * ├─ 用户操作完成
 * ├─ 调用 setResult(requestId, ScreenResult.Success)
 * └─ finish() 返回页面A
 *
 * 页面A
 * 3. 收到结果
 * ├─ 从results/listeners中查找
 * ├─ 执行onResult()回调
 * └─ 清理数据
 * ```
 *
 * ## 注意事项
 *
 * - **内存泄漏**：监听器需要手动清理，但已在上述流程中自动清理
 * - **请求ID**：generateRequestId()生成唯一ID，格式为 `prefix_timestamp_random`
 * - **线程安全**：当前版本假设在主线程使用，如需多线程请添加同步锁
 *
 * @sample
 * ```kotlin
 * // 启动页面并等待结果
 * startForResult(
 *     route = "/detail",
 *     listener = object : ScreenResultListener {
 *         override fun onResult(result: ScreenResult) {
 *             when (result) {
 *                 is ScreenResult.Success -> println("用户确认")
 *                 is ScreenResult.Data -> println("数据:${result.data}")
 *             }
 *         }
 *     }
 * )
 *
 * // 在目标页面中：
 * setResult(requestId, ScreenResult.Data(userData))
 * ```
 *
 * @see ScreenResult 页面结果类型
 * @see ScreenResultListener 结果监听器
 *
 */
object ScreenResultManager {

    /**
     * 请求ID -> 结果监听器的映射
     *
     * 用于保存正在等待结果的页面的监听器。
     * 当目标页面设置结果时，会查找对应的监听器并回调。
     *
     * @note 这是单例Object的private map，只能内部访问
     */
    private val listeners = mutableMapOf<String, ScreenResultListener>()

    /**
     * 请求ID -> 结果数据的映射（待发送）
     *
     * 当目标页面setResult时，如果此时监听器已经注册，直接回调即可。
     * 如果监听器还没有注册（设计时可能监听器需要异步获取），在待发送map中暂存结果，
     * 等到监听器注册时立即发送。
     */
    private val results = mutableMapOf<String, ScreenResult>()

    /**
     * 设置页面结果（由目标页面调用）
     *
     * 该方法由目标页面在完成操作后调用，用于将操作结果返回给调用方。
     * 如果调用方的监听器已注册则立即回调，否则暂存结果等待。
     *
     * ## 使用方式
     *
     * 目标页面（如图片选择页）在用户完成选择后调用：
     * ```kotlin
     * // 在用户点击确认按钮时
     * setResult(requestId, ScreenResult.GalleryResult(files))
     * finish() // 返回上一页
     * ```
     *
     * ## 工作流程
     *
     * 1. 检查是否有该requestId对应的监听器已注册
     * 2. 如果有 -> 立即执行onResult()回调并清理资源
     * 3. 如果无 -> 暂存在results map中等待
     *
     * @param requestId 请求ID，由startForResult传递给目标页面，标识请求对应的结果
     * @param result 页面结果，包含操作类型和相关数据
     *
     * @sample
     * ```kotlin
     * // 在图片选择页完成后设置结果
     * setResult(
     *     requestId = "gallery_1234",
     *     result = ScreenResult.GalleryResult(selectedFiles)
     * )
     * finish()
     * ```
     */
    fun setResult(requestId: String, result: ScreenResult) {
        // Logging uses println only, so these messages go to standard output on every call.
        println("📥 ScreenResultManager: 接收结果 requestId=$requestId, result=${result::class.simpleName}")

        // 如果有监听器已注册，立即回调
        listeners[requestId]?.let { listener ->
            println("📞 ScreenResultManager: 找到监听器，立即回调 requestId=$requestId")
            // The listener runs before the entry is cleared, so if it throws, the listener stays
            // registered and a later setResult with the same ID calls it again.
            listener.onResult(result)
            // Clearing after delivery makes each registration fire at most once; a second
            // setResult with this ID is then stored in results instead.
            clearRequest(requestId)
            return
        }

        // 监听器还未注册，暂存结果等待
        println("💾 ScreenResultManager: 暂存结果等待监听器 requestId=$requestId")
        // A second setResult before any listener registers overwrites the earlier value; only the
        // latest result is delivered.
        results[requestId] = result
    }

    /**
     * 注册结果监听器（由调用方页面调用）
     *
     * 当需要启动一个页面并等待其结果时，调用startForResult方法。
     * 该方法内部会调用此方法注册监听器。
     *
     * ## 工作流程
     *
     * 1. 注册监听器到listeners map
     * 2. 检查是否有预存的结果
     * 3. 如果有 -> 立即回调
     * 4. 如果无 -> 等待目标页面调用setResult
     *
     * @param requestId 请求ID，由systemLaunch/startForResult传递给目标页面
     * @param listener 结果监听器，当目标页面返回结果时回调
     *
     * @note 监听器只会被调用一次，调用后自动清理
     *
     * @sample
     * ```kotlin
     * setResultListener(
     *     requestId = "gallery_1234",
     *     listener = object : ScreenResultListener {
     *         override fun onResult(result: ScreenResult) {
     *             // 处理结果
     *             when (result) {
     *                 is ScreenResult.GalleryResult -> {
     *                     println("收到${result.files.size}张图片")
     *                 }
     *                 is ScreenResult.Cancel -> {
     *                     println("用户取消了操作")
     *                 }
     *             }
     *         }
     *     }
     * )
     * ```
     */
    fun setResultListener(requestId: String, listener: ScreenResultListener) {
        println("👂 ScreenResultManager: 设置监听器 requestId=$requestId")

        // The listener is registered before the pending result is checked, so clearRequest below
        // can remove it once delivered; registering again replaces any earlier listener for this
        // ID.
        listeners[requestId] = listener

        // 检查是否有预存的结果
        results[requestId]?.let { pendingResult ->
            println("📨 ScreenResultManager: 发现已存在结果，立即回调 requestId=$requestId")
            // A stored result is delivered synchronously inside this call, so the caller may
            // receive onResult before setResultListener returns.
            listener.onResult(pendingResult)
            clearRequest(requestId)
        }
    }

    /**
     * 清理请求（移除监听器和暂存结果）
     *
     * 在结果传递完成后自动调用，防止内存泄漏。
     * 即使结果未传递（如页面被直接关闭），也应该清理。
     *
     * @internal 内部方法，不建议外部直接调用
     *
     * @param requestId 请求ID
     */
    fun clearRequest(requestId: String) {
        // Both maps are cleared together so a stale result cannot reach a later listener reusing
        // the ID. Removing an unknown ID does nothing.
        listeners.remove(requestId)
        results.remove(requestId)
    }

    /**
     * 生成唯一请求ID
     *
     * 用于startForResult时生成唯一的请求标识。
     * 请求ID用于在结果管理器中追踪特定的页面请求。
     *
     * ## 生成规则
     *
     * ```
     * {prefix}_{当前毫秒时间戳}_{4位随机数}
     * 例如：gallery_1609459200000_5678
     * ```
     *
     * - **prefix**：请求前缀，用于分类（如gallery、camera等）
     * - **当前毫秒时间戳**：保证时间上的唯一性
     * - **4位随机数**：避免同一毫秒内的冲突（虽然极不可能）
     *
     * @param prefix 请求前缀，用于区分不同类型的请求（默认"screen"）
     * @return 唯一的请求ID字符串
     *
     * @sample
     * ```kotlin
     * val id1 = generateRequestId("gallery")
     * // → "gallery_1609459200000_5678"
     *
     * val id2 = generateRequestId("camera")
     * // → "camera_1609459200001_2345"
     *
     * val id3 = generateRequestId()
     * // → "screen_1609459200002_9876"
     * ```
     */
    fun generateRequestId(prefix: String = "screen"): String {
        // The suffix is always 4 digits (1000..9999). Two calls in the same millisecond with the
        // same prefix collide with probability 1/9000, and the maps are plain mutable maps, so
        // concurrent callers are not synchronised.
        return "${prefix}_${Clock.System.now().toEpochMilliseconds()}_${(1000..9999).random()}"
    }
}
