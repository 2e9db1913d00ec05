/*
 * Mirrors the player's business error events into its businessErrorState LiveData so readers can
 * fetch the latest error. Construction subscribes at once, and resetErrorState clears the state to
 * null.
 */
package net.torlevo.android.player.business.scene.common.player.listener.adapter

import com.pelrinex.foundationsdk.component.livedata.asMutable
import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import net.torlevo.android.player.business.scene.common.player.IPLVMediaPlayer
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError

/**
 * 业务状态适配器：订阅业务错误事件 onBusinessErrorEvent，
 * 把每次事件的值写入 businessErrorState，让订阅方可以读取最新的错误状态。
 *
 * @param player 播放器实例
 */
class PLVMediaPlayerBusinessStateAdapter(
    val player: IPLVMediaPlayer
) {

    init {
        observeBusinessErrors()
    }

    /** 订阅错误事件并写入 businessErrorState */
    fun observeBusinessErrors() {
        // Each call adds one more consumer to the event, and construction already makes one call.
        player.businessListenerRegistry.onBusinessErrorEvent.observe(
            object : PLVSugarUtil.Consumer<PLVMediaPlayerBusinessError?> {
                // postValue hands the value to the main thread asynchronously, so if several posts
                // land before dispatch, only the last is delivered.
                override fun accept(event: PLVMediaPlayerBusinessError?) {
                    (player.businessListenerRegistry.businessErrorState).asMutable()
                        .postValue(event)
                }
            }
        )
    }

    /**
     * 重置业务错误状态（仅 businessErrorState）。
     */
    fun resetErrorState() {
        (player.businessListenerRegistry.businessErrorState).asMutable()
            .postValue(null)
    }
}
