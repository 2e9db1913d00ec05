package net.torlevo.android.player.core.api

import net.torlevo.android.player.core.api.vo.PLVMediaDataSource

/**
 * 为不同播放内核提供一些核心组件信息的接口
 */
interface IPLVMediaPlayerCoreProvider {
    /**
     * 在进行播放器核心切换时，使用该参数进行判断是否需要重新创建播放器进行数据源设置
     * 同时也可以用于区分播放器核心实现类
     */
    fun coreIdentifier(): String

    /**
     * 探测是否为指定数据源的最佳播放核心对象
     *
     * @param dataSource 播放器数据源信息
     * @return 匹配程度，数值越大越匹配
     */
    fun probe(dataSource: PLVMediaDataSource): Float

    /**
     * 获取播放器核心
     *
     * @return 播放器核心
     */
    fun provide(): IPLVMediaPlayerCore
}
