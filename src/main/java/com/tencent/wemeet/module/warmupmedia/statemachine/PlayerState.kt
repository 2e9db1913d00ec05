package com.tencent.wemeet.module.warmupmedia.statemachine

/**
 * States of the warm-up video player; each one carries the play context, which a transition hands on
 * or replaces.
 */
sealed class PlayerState(val context: VodPlayContext) {
    class Idle(context: VodPlayContext = VodPlayContext()) : PlayerState(context)

    class Opened(context: VodPlayContext) : PlayerState(context)

    class Preparing(context: VodPlayContext) : PlayerState(context)

    class Prepared(context: VodPlayContext) : PlayerState(context)

    class Playing(context: VodPlayContext) : PlayerState(context)

    class Paused(context: VodPlayContext) : PlayerState(context)

    class Error(context: VodPlayContext) : PlayerState(context)

    class Completed(context: VodPlayContext) : PlayerState(context)

    class Stopped(context: VodPlayContext) : PlayerState(context)
}
