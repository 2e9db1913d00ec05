/*
 * Events fed to the player state machine: requests from VideoPlayer's public commands, and notices
 * raised from SDK callbacks such as prepared, finished or error.
 */
package com.tencent.wemeet.sdk.liteav

sealed class PlayerEvent {
    object StartRequested : PlayerEvent()

    object Resume : PlayerEvent()

    object Reset : PlayerEvent()

    object ErrorOccurred : PlayerEvent()

    object PreparedEvent : PlayerEvent()

    object PlaybackFinished : PlayerEvent()

    object ResetRequested : PlayerEvent()

    object ResumeRequested : PlayerEvent()

    class LoadRequested(val url: String) : PlayerEvent()

    object PauseRequested : PlayerEvent()

}
