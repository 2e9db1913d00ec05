/*
 * Turns player error events into business exceptions. notifyPlayerStart registers one error
 * consumer on the mediator's event registry, and each event it receives is rethrown inside a
 * coroutine launched on the injected scope, so that scope's failure handling receives it.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.coroutine.LogMessageBuilder
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.coroutine.PLVVodMediaPlayerCoroutineScope
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnErrorEvent

internal class VodPlayerErrorHandleUseCase(
    private val coroutineScope: PLVVodMediaPlayerCoroutineScope,
    private val mediator: PLVVodMediaPlayerDataMediator
) {

    private var errorConsumer: PLVSugarUtil.Consumer<PLVMediaPlayerOnErrorEvent>? = null

    // 视频错误监听
    fun notifyPlayerStart() {
        // Repeated calls keep the single consumer already registered instead of adding duplicates.
        if (errorConsumer != null) return
        errorConsumer = object : PLVSugarUtil.Consumer<PLVMediaPlayerOnErrorEvent> {
            override fun accept(event: PLVMediaPlayerOnErrorEvent?) {
                // Null events are dropped without raising anything.
                if (event == null) return
                coroutineScope.launch {
                    // The message records the player's what and extra codes, for example what=[1],
                    // extra=[-1004].
                    throw PLVMediaPlayerBusinessException(
                        PLVMediaPlayerBusinessError.ERROR_GENERAL_PLAYER_ERROR,
                        LogMessageBuilder
                            .builderOf("player error what=[")
                            .append(event.what)
                            .append("], extra=[")
                            .append(event.extra)
                            .append(']')
                            .toString()
                    )
                }
            }
        }
        // The consumer stays in the field, which the guard above checks.
        mediator.eventListenerRegistry?.onError?.observe(errorConsumer!!)
    }

}
