package com.tencent.wemeet.sdk.liteav

import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.statemachine.StateMachine

abstract class TXVodPlayerMachine {

    abstract val vodPlayer: TXVodPlayer

    abstract val playConfig: TXVodPlayConfig

    /**
     * The machine starts in Loading with its own empty holder; the state graph is [StateMachineSetup].
     */
    val stateMachine: StateMachine<PlayerState, PlayerEvent, PlayerEffect> = StateMachine.create(StateMachineSetup(this))

    abstract fun handleEvent(effect: PlayerEffect)

    /**
     * Nulls the player and config on the state's own holder before copying, so every state sharing
     * that holder loses them too. The copy also has an empty URL.
     */
    internal fun resetPlayerState(state: PlayerState): TXVodPlayerHolder {
        state.holder.mVodPlayer = null
        state.holder.mPlayConfig = null
        val result = state.holder.copy(
            mPlayUrl = "", mVodPlayer = null, mPlayConfig = null
        )
        // message text for a debug log; it is built but not written anywhere
        "result mVodPlayer:" + (state.holder.mVodPlayer?.hashCode() ?: 0)
        return result
    }

    /**
     * stopPlay runs before the listener is cleared. With no player held, both calls do nothing.
     */
    internal fun stopPlayer(state: PlayerState) {
        state.holder.mVodPlayer?.stopPlay(true)
        state.holder.mVodPlayer?.setVodListener(null)
    }
}
