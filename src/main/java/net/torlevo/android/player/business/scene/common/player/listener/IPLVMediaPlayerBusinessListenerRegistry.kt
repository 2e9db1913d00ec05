/*
 * Declares the read-only view of the player's business state: an error event and an error state,
 * the current media resource, the on-demand video JSON, and a supported list plus a current
 * selection for each of bit rate, route and output mode. Observers subscribe through LiveData and
 * PLVEvent. The only writable member is the token request listener, and resetListeners is the hook
 * an implementation uses to restore it.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import androidx.lifecycle.LiveData

import com.pelrinex.foundationsdk.component.event.PLVEvent

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.listener.callback.IPLVVodMediaTokenRequestListener

/**
 * Exposes every value as LiveData rather than MutableLiveData, so holders of this interface can
 * observe the values but cannot post them. The implementing class narrows each type to its mutable
 * form for the business logic.
 */
interface IPLVMediaPlayerBusinessListenerRegistry {

    /**
     * 播放器业务错误事件
     */
    val onBusinessErrorEvent: PLVEvent<PLVMediaPlayerBusinessError?>

    /**
     * 播放器错误
     */
    val businessErrorState: LiveData<PLVMediaPlayerBusinessError?>

    /**
     * 当前媒体资源
     */
    val currentMediaResource: LiveData<PLVMediaResource?>

    /**
     * 播放器中，支持的清晰度
     */
    val supportMediaBitRates: LiveData<List<PLVMediaBitRate>>

    /**
     * 当前清晰度
     */
    val currentMediaBitRate: LiveData<PLVMediaBitRate?>

    /**
     * 播放器中，支持的播放线路
     */
    val supportMediaRoutes: LiveData<List<PLVMediaRoute>>

    /**
     * 当前播放线路
     */
    val currentMediaRoute: LiveData<PLVMediaRoute?>

    /**
     * 播放器中，支持的视频输出模式
     */
    val supportMediaOutputModes: LiveData<List<PLVMediaOutputMode>>

    /**
     * 当前视频输出模式
     */
    val currentMediaOutputMode: LiveData<PLVMediaOutputMode?>

    /**
     * 点播视频json结果
     */
    val vodVideoJson: LiveData<PLVVodVideoJsonVO?>

    /**
     * 点播Token请求监听
     */
    var vodTokenRequestListener: IPLVVodMediaTokenRequestListener?

    /**
     * 重置监听器
     */
    fun resetListeners()
}
