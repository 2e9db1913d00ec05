/*
 * Holds the settings page state and actions: preference-backed values for cellular video playback,
 * animation type and duration, and temp-file size, plus operations that clear stored data, pause
 * downloads and log out. Animation settings are kept as small integers. The name getters map them
 * to labels, and applyAnimationSettings turns them into a millisecond duration for
 * AnimationPreferences. Out-of-range values fall back to the defaults. prepare applies the saved
 * animation settings, while load must run before tempFileSize reflects the current cache contents.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.utils.AnimationPreferences
import org.zennevex.compose.utils.pref
import java.io.File

/**
 * 设置页面VM
 */
class SettingsViewModel : BasicViewModel {
    constructor(stateHandle: SavedStateHandle) : super(stateHandle)

    constructor() : super()

    override val title: String get() = "设置"

    /**
     * 蜂窝网络下视频播放
     */
    var videoCellularEnabled by pref(false, "videoCellularEnabled")

    /**
     * 动画类型 0-5，默认0
     * 0: 滑动动画
     * 1: iOS风格
     * 2: 垂直滑动
     * 3: 缩放动画
     * 4: 淡入淡出
     * 5: 无动画
     */
    var animationType by pref(0, "animationType")

    /**
     * 动画时长 0-2，默认1
     * 0: 快速
     * 1: 普通
     * 2: 慢速
     */
    var animationDuration by pref(1, "animationDuration")

    /**
     * 协程作用域
     */
    private val appScope: CoroutineScope = get()

    /**
     * 根页面VM
     */
    private val rootModel: TabViewModel by inject()

    /**
     * 数据仓库
     */
    private val repository = get<UoocRepository>()

    /**
     * 暂存文件大小
     */
    var tempFileSize by pref(0L, "tempFileSize")

    /**
     * 获取当前动画类型名称
     */
    val animationTypeName: String
        get() = when (animationType) {
            0 -> "滑动动画"
            1 -> "iOS 风格"
            2 -> "垂直滑动"
            3 -> "缩放动画"
            4 -> "淡入淡出"
            5 -> "无动画"
            else -> "滑动动画"
        }

    /**
     * 获取当前动画时长名称
     */
    val animationDurationName: String
        get() = when (animationDuration) {
            0 -> "快速"
            1 -> "普通"
            2 -> "慢速"
            else -> "普通"
        }

    /**
     * 应用动画设置到全局
     */
    fun applyAnimationSettings() {
        // Duration in milliseconds: 0 gives 200, 1 gives 300 and 2 gives 500, and any other value,
        // such as 7, falls back to 300.
        val duration = when (animationDuration) {
            0 -> 200
            1 -> 300
            2 -> 500
            else -> 300
        }
        // Type 5 ignores the duration because setNone takes no argument, and unknown types behave
        // like type 0.
        when (animationType) {
            0 -> AnimationPreferences.setSlideHorizontal(duration)
            1 -> AnimationPreferences.setIosStyle(duration)
            2 -> AnimationPreferences.setSlideVertical(duration)
            3 -> AnimationPreferences.setScaleInOut(duration)
            4 -> AnimationPreferences.setFadeInOut(duration)
            5 -> AnimationPreferences.setNone()
            else -> AnimationPreferences.setSlideHorizontal(duration)
        }
    }

    /**
     * 计算暂存文件大小: the app's cache folders, measured when the page opens.
     */
    suspend fun load(context: Context) {
        // listOfNotNull drops externalCacheDir when it is null, so only the internal cache is
        // measured in that case.
        cacheDirs = listOfNotNull(context.cacheDir, context.externalCacheDir)
        // Recursive file walking runs on the IO dispatcher, and the total is written back to
        // tempFileSize.
        tempFileSize = withContext(uoocDispatchers.io) { cacheDirs.sumOf { it.folderSize() } }
    }

    private var cacheDirs: List<File> = emptyList()

    /**
     * A file contributes its length and a directory sums its children, while a null listFiles
     * result counts as 0.
     */
    private fun File.folderSize(): Long =
        if (isFile) length() else listFiles()?.sumOf { it.folderSize() } ?: 0L

    /**
     * 删除数据库数据
     */
    suspend fun deleteDatabaseData() {
        // These run in order as suspending calls, so an exception in one stops the later steps.
        repository.cleanPlaybackRecord()
        repository.cleanSearchHistory()
        repository.removeDownloadedFiles()
    }

    /**
     * 暂停全部下载任务
     */
    suspend fun pauseAllTasks() {
        repository.switchAllDownloadTaskStatus(false)
    }

    /**
     * 账号登出
     */
    fun logout() {
        // Launched in the injected appScope rather than a scope owned by this view model, then
        // switched to IO for rootModel.logout.
        appScope.launch {
            withContext(uoocDispatchers.io) {
                rootModel.logout()
            }
        }
    }

    override fun prepare() {
        // 应用设置
        applyAnimationSettings()
    }
}
