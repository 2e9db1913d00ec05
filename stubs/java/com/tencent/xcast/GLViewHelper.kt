// Stand-in for the media engine's GL view helper (part of the xcast engine, which can't be had
// here): it keeps the debug flags the engine's GL views are created with.
package com.tencent.xcast

object GLViewHelper {
    /** The GLSurfaceView debug flags (GLSurfaceView.DEBUG_*) new engine views use. */
    @JvmStatic
    var debugFlags: Int = 0
        private set

    @JvmStatic
    fun setDebugFlags(flags: Int) {
        debugFlags = flags
    }
}
