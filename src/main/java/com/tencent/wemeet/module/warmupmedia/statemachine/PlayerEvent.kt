package com.tencent.wemeet.module.warmupmedia.statemachine

/** Events sent to the warm-up player's state machine; only Open carries data. */
sealed class PlayerEvent {
    class Open(val source: String, val hardwareDecode: Boolean) : PlayerEvent()

    object StartPlay : PlayerEvent()

    object DataReady : PlayerEvent()

    object Finish : PlayerEvent()

    object Pause : PlayerEvent()

    object Resume : PlayerEvent()

    object Reset : PlayerEvent()

    object Error : PlayerEvent()

    object Release : PlayerEvent()
}
