package com.tencent.wemeet.sdk.liteav

// Player states; each one carries the holder of the player instance
sealed class PlayerState(val holder: TXVodPlayerHolder) {

    /**
     * Idle and Loading build their own holder when none is given. The other states take one in, so
     * a transition can hand the same holder on.
     */
    class Idle(holder: TXVodPlayerHolder = TXVodPlayerHolder()) : PlayerState(holder)

    class Stopped(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Prepared(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Starting(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Playing(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Paused(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Finished(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Loading(holder: TXVodPlayerHolder = TXVodPlayerHolder()) : PlayerState(holder)

    class Resuming(holder: TXVodPlayerHolder):PlayerState(holder)
}
