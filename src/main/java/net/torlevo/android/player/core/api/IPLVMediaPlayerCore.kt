package net.torlevo.android.player.core.api

import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel

/**
 * 播放器核心接口
 *
 * 对于 View 显示，通过 [IPLVMediaPlayerRenderView] 处理。
 */
interface IPLVMediaPlayerCore : IPLVMediaPlayerControl {
    /**
     * 播放器核心标识，与 [IPLVMediaPlayerCoreProvider.coreIdentifier] 对应
     */
    fun identifier(): String

    /**
     * 播放器事件监听
     */
    fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry

    /**
     * 播放器状态获取
     */
    fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry

    /**
     * 销毁播放器核心
     */
    fun destroy()

    /**
     * 设置播放数据源
     *
     * @param dataSource 要播放的数据源信息
     */
    fun setDataSource(dataSource: PLVMediaDataSource)

    /**
     * 设置自定义选项
     *
     * @param options 要设置的自定义选项列表
     */
    fun setPlayerOption(options: List<PLVMediaPlayerOption>)

    /**
     * 设置日志输出等级
     *
     * @param logLevel 日志等级
     */
    fun setLogLevel(logLevel: PLVMediaPlayerLogLevel)

    /**
     * 设置播放器显示方式
     *
     * @param aspectRatio 播放器显示方式
     */
    fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio)

    /**
     * 设置播放渲染 View
     *
     * @param renderView 播放渲染 View
     */
    fun setRenderView(renderView: IPLVMediaPlayerRenderView?)
}
