/*
 * Presents one listener registry whose real implementation can be swapped at runtime through
 * `delegate`, with `self` providing default holders. Every public member is read or written
 * through a dynamic proxy built from `self` and the mutable delegate. Each time the delegate
 * changes, its LiveData streams and events are forwarded into `self`'s mutable copies, and those
 * observers are dropped on the following change. Observers of this registry therefore keep one
 * stable source across swaps, while the token request listener held by `self` is handed to each
 * new registry.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.pelrinex.foundationsdk.component.event.PLVEvent
import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.component.exts.MutableValue
import com.pelrinex.foundationsdk.component.proxy.PLVDynamicProxy
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.listener.callback.IPLVVodMediaTokenRequestListener

/**
 * desc: 基于[MutableValue]的委派的可替换代理监听器注册器
 */

internal class PLVMediaPlayerBusinessListenerRegistryDelegate(
    private val self: PLVMediaPlayerBusinessListenerRegistry = PLVMediaPlayerBusinessListenerRegistry(),
    val delegate: MutableValue<IPLVMediaPlayerBusinessListenerRegistry> = MutableValue(),
) : IPLVMediaPlayerBusinessListenerRegistry {
    // 转发到目标，委派对象下次变更时移除观察者
    inline fun <reified T> LiveData<T>.relayLiveData(
        liveData: MutableLiveData<T>,
        crossinline mapper: (T) -> T = { it }
    ) {
        // The mapper defaults to identity, so values are forwarded unchanged unless a caller
        // transforms them.
        val observer = Observer<T> { liveData.setOrPostValue(mapper(it)) }
        // observeForever has no lifecycle owner, so the observer stays attached until the removal
        // below runs; without it, a replaced registry would keep writing into `self`.
        this.observeForever(observer)
        delegate.onMutateOnce { this.removeObserver(observer) }
    }

    /**
     * Same relay pattern as for LiveData, but for PLVEvent: each value emitted on the source is
     * set on the target event.
     */
    inline fun <reified T> PLVEvent<T>.relayEvent(
        event: PLVMutableEvent<T>,
        crossinline mapper: (T) -> T = { it }
    ) {
        // Forwarding goes through the same mapper, so a custom mapper can rewrite each event
        // before `self` sees it.
        val observer = PLVSugarUtil.Consumer<T> { event.set(mapper(it)) }
        this.observe(observer)
        delegate.onMutateOnce { this.removeObserver(observer) }
    }

    /**
     * 内部实现通过[delegate]可以动态修改实际提供接口实现的实现，[self]默认实现兜底
     */
    private val proxyRegistry: IPLVMediaPlayerBusinessListenerRegistry =
        PLVDynamicProxy.forClass(IPLVMediaPlayerBusinessListenerRegistry::class.java).proxyAll(
            self,
            PLVDynamicProxy.forClass(IPLVMediaPlayerBusinessListenerRegistry::class.java).delegateToMutable(delegate)
        )

    init {
        // Runs on each delegate change; a null registry skips all relays, so `self`'s values stay
        // as they were.
        delegate.onMutate { registry ->
            registry?.onBusinessErrorEvent?.relayEvent(self.onBusinessErrorEvent)
            registry?.businessErrorState?.relayLiveData(self.businessErrorState)
            registry?.currentMediaResource?.relayLiveData(self.currentMediaResource)
            registry?.supportMediaBitRates?.relayLiveData(self.supportMediaBitRates)
            registry?.currentMediaBitRate?.relayLiveData(self.currentMediaBitRate)
            registry?.supportMediaRoutes?.relayLiveData(self.supportMediaRoutes)
            registry?.currentMediaRoute?.relayLiveData(self.currentMediaRoute)
            registry?.supportMediaOutputModes?.relayLiveData(self.supportMediaOutputModes)
            registry?.currentMediaOutputMode?.relayLiveData(self.currentMediaOutputMode)
            registry?.vodVideoJson?.relayLiveData(self.vodVideoJson)
            // One-way hand-off: the listener stored in `self` is pushed into the new registry so
            // token requests keep reaching the same listener after a swap.
            registry?.vodTokenRequestListener = self.vodTokenRequestListener
        }
    }

    /**
     * Each getter asks the proxy on every access instead of caching, so callers follow the current
     * delegate.
     */
    override val onBusinessErrorEvent: PLVEvent<PLVMediaPlayerBusinessError?>
        get() = proxyRegistry.onBusinessErrorEvent

    override val businessErrorState: LiveData<PLVMediaPlayerBusinessError?>
        get() = proxyRegistry.businessErrorState

    override val currentMediaResource: LiveData<PLVMediaResource?>
        get() = proxyRegistry.currentMediaResource

    override val supportMediaBitRates: LiveData<List<PLVMediaBitRate>>
        get() = proxyRegistry.supportMediaBitRates

    override val currentMediaBitRate: LiveData<PLVMediaBitRate?>
        get() = proxyRegistry.currentMediaBitRate

    override val supportMediaRoutes: LiveData<List<PLVMediaRoute>>
        get() = proxyRegistry.supportMediaRoutes

    override val currentMediaRoute: LiveData<PLVMediaRoute?>
        get() = proxyRegistry.currentMediaRoute

    override val supportMediaOutputModes: LiveData<List<PLVMediaOutputMode>>
        get() = proxyRegistry.supportMediaOutputModes

    override val currentMediaOutputMode: LiveData<PLVMediaOutputMode?>
        get() = proxyRegistry.currentMediaOutputMode

    override val vodVideoJson: LiveData<PLVVodVideoJsonVO?>
        get() = proxyRegistry.vodVideoJson

    /**
     * Both read and write go through the proxy; the value is handed to a registry only by the
     * proxy call and by the copy made on each delegate change.
     */
    override var vodTokenRequestListener : IPLVVodMediaTokenRequestListener?
        get() = proxyRegistry.vodTokenRequestListener
        set(value) { proxyRegistry.vodTokenRequestListener = value }

    /**
     * Reset is also routed through the proxy, so it reaches whichever implementation the proxy
     * selects.
     */
    override fun resetListeners() = proxyRegistry.resetListeners()

}
