package com.tencent.wemeet.module.warmupmedia.statemachine

/** Side effects the warm-up player's transitions report to the controller's callback. */
sealed class PlayerEffect {
    object OpenedState : PlayerEffect()
    object PreparedState : PlayerEffect()
    object PreparingState : PlayerEffect()
    object PausedState : PlayerEffect()
    object PlayingState : PlayerEffect()
    object StoppedState : PlayerEffect()
    object CompletedState : PlayerEffect()
    object ErrorState : PlayerEffect()
    object ResetState : PlayerEffect()
    object LoadingState : PlayerEffect()
}
