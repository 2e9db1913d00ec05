package com.syvonix.lib.applet.media.video.server

/** Which media engines the player service can use. */
object FinMediaPlayerClient {

    /** Whether the ijk engine is on the class path; without it the Android MediaPlayer plays. */
    fun hasIjkPlayer(): Boolean = try {
        Class.forName("tv.danmaku.ijk.media.player.IjkMediaPlayer")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
