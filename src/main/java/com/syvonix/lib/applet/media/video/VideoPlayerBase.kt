package com.syvonix.lib.applet.media.video

import android.graphics.Canvas
import android.view.Surface

/**
 * A player as a page's same-layer widgets use it: its video goes to one widget's surface, its
 * controls are drawn into another's.
 */
interface VideoPlayerBase {
    /** The widget showing the controls; told when to draw them again. */
    var callback: Callback?

    /** Whether touches on the controls' widget are the player's (the controls show). */
    val isTouchConsumed: Boolean

    fun surfaceController(): SurfaceController

    /** Draws the controls into [canvas], locked on the controls' widget [surface]. */
    fun draw(canvas: Canvas, surface: Surface?)

    interface SurfaceController {
        /** The video plays into [surface] from now on. */
        fun setSurface(surface: Surface)

        /** The video goes back to the player's own view. */
        fun release()
    }

    interface Callback {
        val playerId: String?

        fun refreshFrame()
    }
}
