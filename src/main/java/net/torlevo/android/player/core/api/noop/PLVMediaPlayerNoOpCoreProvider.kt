/*
 * Supplies the no-op core. provide() builds a fresh instance on each call, and probe returns a
 * fixed score for every source.
 */
package net.torlevo.android.player.core.api.noop

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.IPLVMediaPlayerCoreProvider
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource

/**
 * 空操作播放器内核提供者：返回不执行任何操作的播放器内核
 */
class PLVMediaPlayerNoOpCoreProvider : IPLVMediaPlayerCoreProvider {

    override fun coreIdentifier(): String = "PLVMediaPlayerNoOpCore"

    /**
     * The data source is not inspected, so every source gets -100.
     */
    override fun probe(dataSource: PLVMediaDataSource): Float = -100f

    /**
     * Each call returns a new core, so instances share no listener registries.
     */
    override fun provide(): IPLVMediaPlayerCore = PLVMediaPlayerNoOpCore()
}
