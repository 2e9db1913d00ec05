/*
 * Backs every value of the registry interface with a mutable holder and gives each one a starting
 * value. Business code writes into these holders, and observers read them through the interface's
 * read-only types. The token listener starts at a default object.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import androidx.lifecycle.MutableLiveData

import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.component.event.mutableEvent
import com.pelrinex.foundationsdk.component.livedata.mutableLiveData

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.listener.callback.DefaultMediaTokenRequestListener
import net.torlevo.android.player.business.scene.common.player.listener.callback.IPLVVodMediaTokenRequestListener

/**
 * 播放业务数据注册
 * - 该类作用：
 * - 用于存储播放业务相关的LiveData，业务逻辑更新数据
 */
internal class PLVMediaPlayerBusinessListenerRegistry : IPLVMediaPlayerBusinessListenerRegistry {

    /**
     * Private backing for onBusinessErrorEvent, which returns this same instance on every read, so
     * every emission and subscription goes through one object; it starts at null.
     */
    private val businessErrorEvent: PLVMutableEvent<PLVMediaPlayerBusinessError?> = mutableEvent(null)

    override val businessErrorState: MutableLiveData<PLVMediaPlayerBusinessError?> = mutableLiveData(null)

    override val currentMediaResource: MutableLiveData<PLVMediaResource?> = mutableLiveData(null)

    /**
     * Starts as an empty list while currentMediaBitRate starts at null; routes below follow the
     * same empty-list and null pairing.
     */
    override val supportMediaBitRates: MutableLiveData<List<PLVMediaBitRate>> = mutableLiveData(emptyList())
    override val currentMediaBitRate: MutableLiveData<PLVMediaBitRate?> = mutableLiveData(null)

    override val supportMediaRoutes: MutableLiveData<List<PLVMediaRoute>> = mutableLiveData(emptyList())

    override val currentMediaRoute: MutableLiveData<PLVMediaRoute?> = mutableLiveData(null)

    /**
     * Output mode is the only pair that starts filled in: the supported list holds just
     * AUDIO_VIDEO and the current mode is AUDIO_VIDEO, so observers see a valid selection before
     * anything is posted.
     */
    override val supportMediaOutputModes: MutableLiveData<List<PLVMediaOutputMode>> = mutableLiveData(listOf(PLVMediaOutputMode.AUDIO_VIDEO))
    override val currentMediaOutputMode: MutableLiveData<PLVMediaOutputMode?> = mutableLiveData(PLVMediaOutputMode.AUDIO_VIDEO)

    override val vodVideoJson: MutableLiveData<PLVVodVideoJsonVO?> = mutableLiveData(null)

    /**
     * Starts as the default listener rather than null, although the type still accepts null.
     */
    override var vodTokenRequestListener: IPLVVodMediaTokenRequestListener? = DefaultMediaTokenRequestListener

    /**
     * The override narrows the interface's PLVEvent type to PLVMutableEvent, so code holding this
     * class can emit on it.
     */
    override val onBusinessErrorEvent: PLVMutableEvent<PLVMediaPlayerBusinessError?>
        get() = businessErrorEvent

    /**
     * Resets only the token request listener; the error, resource, video JSON and selection
     * holders keep their current values.
     */
    override fun resetListeners() {
        vodTokenRequestListener = DefaultMediaTokenRequestListener
    }
}
