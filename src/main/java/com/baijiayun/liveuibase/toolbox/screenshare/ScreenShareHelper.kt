package com.baijiayun.liveuibase.toolbox.screenshare

import com.baijiayun.livebase.context.LPConstants

/**
 * Sharing this device's screen in the room.
 */
class ScreenShareHelper {

    /**
     * Told of the share's progress: when it is asked to start or not, each state it reaches, and
     * when it stops.
     */
    interface ScreenShareListener {
        fun doOnScreenShare(startScreenShare: Boolean)

        fun onScreenShareState(state: LPConstants.LPScreenShareState)

        fun onScreenShareStop()
    }
}
