/*
 * Picks the provider with the highest probe score among those loaded by ServiceLoader. create
 * returns the old core when its identifier matches that provider's, otherwise a new core from it,
 * or a no-op core if no provider is registered.
 */
package net.torlevo.android.player.core.api

import java.util.ServiceLoader

import net.torlevo.android.player.core.api.noop.PLVMediaPlayerNoOpCore
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource

/**
 * 播放器构造工厂
 */
object PLVMediaPlayerFactory {

    @JvmField
    val coreProviders: ServiceLoader<IPLVMediaPlayerCoreProvider> =
        ServiceLoader.load(IPLVMediaPlayerCoreProvider::class.java)

    /**
     * A null provider scores 0, and on equal scores the first one iterated wins. With no providers
     * the result is null, which never equals identifier(), so this returns false.
     */
    fun IPLVMediaPlayerCore.isBestProvider(dataSource: PLVMediaDataSource): Boolean {
        return coreProviders
            .maxByOrNull { it?.probe(dataSource) ?: 0F }
            ?.coreIdentifier() == this.identifier()
    }

    /**
     * 根据数据源创建播放器内核
     *
     * @param dataSource 播放数据源
     * @param oldPlayerCore 之前的播放器内核，如果跟使用该数据源的最佳匹配播放器内核为同一个类型，则不会创建新的播放器内核
     * @return 播放器内核对象
     */
    fun create(
        dataSource: PLVMediaDataSource,
        oldPlayerCore: IPLVMediaPlayerCore? = null,
    ): IPLVMediaPlayerCore {
        if (oldPlayerCore != null && oldPlayerCore.isBestProvider(dataSource)) {
            // 是同一个播放器的提供者，所以把原来的内核返回去
            return oldPlayerCore
        }
        return coreProviders
            .maxByOrNull { it?.probe(dataSource) ?: 0F }
            ?.provide()
            ?: PLVMediaPlayerNoOpCore() // 没有可用的播放器核心提供者时使用空播放器
    }

}
