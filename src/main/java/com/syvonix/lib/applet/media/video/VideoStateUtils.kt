package com.syvonix.lib.applet.media.video

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.media.video.listener.PlayerContext

/** Player states: 0 idle, 1 initialized, 2 preparing, 3 prepared, 4 playing, 5 paused, 6 stopped, 7 completed, 8 error. */
object VideoStateUtils {

    /** Whether the player has reached the given state and not dropped back out of playback (stopped, error). */
    fun isInState(context: PlayerContext, state: Int): Boolean {
        val current = context.getState()
        return current >= state && current != 6 && current != 8
    }
}

object VideoOrientationHelper {

    /** Fullscreen turns a portrait video portrait and any other video landscape. */
    fun getFullscreenOrientation(context: PlayerContext): Int =
        if (context.getPortrait() == true) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}
