/*
 * Surface callback that passes each surface it receives to the player context's setSurface.
 */
package com.syvonix.lib.applet.media.video.server

import android.view.Surface
import com.syvonix.lib.applet.media.video.listener.PlayerContext

internal class StopVideoPipModeSurfaceAction(private val thisRun: PlayerContext) : Function1<Surface, Unit>{
    override fun invoke(surface: Surface) {
        thisRun.setSurface(surface)
    }
}
