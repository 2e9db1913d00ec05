/*
 * Pairs the player client and the controller client that share one player id. Assigning a non-null
 * controller calls the listener before the field is stored, so a listener reading
 * videoControllerClient still sees the old value.
 */
package com.syvonix.lib.applet.embedded.video

internal class VideoClientHolder {
    var videoPlayerClient: VideoPlayerEmbeddedClient? = null

    var videoControllerClient: VideoControllerEmbeddedClient? = null
        set(value) {
            if (value != null) {
                listener?.onVideoControllerEmbeddedClientAvailable(value)
            }
            field = value
        }

    var listener: ControllerAvailableListener? = null

    interface ControllerAvailableListener {
        fun onVideoControllerEmbeddedClientAvailable(videoControllerEmbeddedClient: VideoControllerEmbeddedClient)
    }
}
