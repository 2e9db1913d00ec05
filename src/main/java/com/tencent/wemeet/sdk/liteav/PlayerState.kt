package com.tencent.wemeet.sdk.liteav

// Player states; each one carries the holder of the player instance
sealed class PlayerState(val holder: TXVodPlayerHolder) {

    /**
     * Only Idle builds its own holder. The other states take one in, so a transition can hand the
     * same holder on.
     */
    class Idle : PlayerState(TXVodPlayerHolder())

    class Stopped(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Prepared(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Starting(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Playing(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Paused(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Finished(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Loading(holder: TXVodPlayerHolder) : PlayerState(holder)

    class Resuming(holder: TXVodPlayerHolder):PlayerState(holder)
}
