/*
 * Builds the transitions out of the Prepared state. A start request starts the holder's player
 * with its stored URL. A reset request stops the player before the Stopped state is built from
 * resetPlayerState.
 */
package com.tencent.wemeet.sdk.liteav

import com.tencent.rtmp.TXVodPlayer

/**
 * Registers all transitions from [PlayerState.Prepared].
 *
 * - [PlayerEvent.StartRequested] → Playing : calls [TXVodPlayer.startPlay] with the session URL.
 * - [PlayerEvent.ResetRequested] → Stopped : releases the player before stopping.
 */
internal class PreparedTransitions(
    private val machine: TXVodPlayerMachine,
) : (com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Prepared>) -> Unit {

    override fun invoke(builder: com.tencent.statemachine.a_2.c<PlayerState, PlayerEvent, PlayerEffect>.a_3<PlayerState.Prepared>) {
        with(com.tencent.statemachine.a_2.d) {

            // With a null mVodPlayer, startPlay is skipped and res is null, but the move to
            // Playing happens either way.
            builder.a(a(PlayerEvent.StartRequested::class.java)) { state, _ ->
                val res = state.holder.mVodPlayer?.startPlay(state.holder.mPlayUrl)
                "result:$res"
                builder.a(
                    state,
                    PlayerState.Playing(state.holder),
                    PlayerEffect.PlayingEffect,
                )
            }

            builder.a(a(PlayerEvent.ResetRequested::class.java)) { state, _ ->
                machine.stopPlayer(state)
                // resetPlayerState is called after stopPlayer, so the Stopped state is built from
                // whatever the release left.
                builder.a(
                    state,
                    PlayerState.Stopped(machine.resetPlayerState(state)),
                    PlayerEffect.ResetEffect,
                )
            }
        }
    }
}
