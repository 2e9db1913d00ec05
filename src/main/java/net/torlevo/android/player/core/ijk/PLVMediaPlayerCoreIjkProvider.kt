/*
 * Supplies the ijkplayer-based core to the player framework. It names the core, gives every data
 * source the same score, and builds each core as a proxy over a fresh implementation.
 */
package net.torlevo.android.player.core.ijk

import com.pelrinex.foundationsdk.component.proxy.PLVDynamicProxy
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.IPLVMediaPlayerCoreProvider
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.ijk.impl.PLVMediaPlayerCoreIjkImpl

/**
 * 使用 ijkplayer 提供播放内核的 provider
 *
 */
class PLVMediaPlayerCoreIjkProvider : IPLVMediaPlayerCoreProvider {

    override fun coreIdentifier(): String {
        return "PLVMediaPlayerCoreIjkImpl"
    }

    override fun probe(dataSource: PLVMediaDataSource): Float {
        // Every source type gets the same score of 100.
        return 100f
    }

    override fun provide(): IPLVMediaPlayerCore {
        val impl = PLVMediaPlayerCoreIjkImpl()
        // Each call creates a new impl. The proxy combines it with its two listener adapters under
        // a single IPLVMediaPlayerCore interface.
        return PLVDynamicProxy.forClass(IPLVMediaPlayerCore::class.java)
            .proxyAll(
                impl,
                impl.stateListenerAdapter,
                impl.eventListenerAdapter,
            ) as IPLVMediaPlayerCore
    }
}
