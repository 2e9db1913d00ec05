/*
 * Ten singleton effect values, none carrying data; the player machine's state machine emits these,
 * and its handleEvent receives them.
 */
package com.tencent.wemeet.sdk.liteav

sealed class PlayerEffect {
    object ResetEffect : PlayerEffect()
    object LoadingEffect : PlayerEffect()
    object PreparedEffect : PlayerEffect()
    object PlayingEffect : PlayerEffect()
    object PausedEffect : PlayerEffect()
    object ErrorEffect : PlayerEffect()
    object Pause : PlayerEffect()
    object Finish : PlayerEffect()
    object FinishedEffect : PlayerEffect()
    object ResumedEffect : PlayerEffect()
}
