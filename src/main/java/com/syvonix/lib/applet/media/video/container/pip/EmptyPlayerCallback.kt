/*
 * An ILivePlayer.Callback whose every handler does nothing. Player events, including entering and
 * leaving picture-in-picture, are accepted and dropped where a callback is required but its events
 * are not used.
 */
package com.syvonix.lib.applet.media.video.container.pip

import com.syvonix.lib.applet.interfaces.ILivePlayer

class EmptyPlayerCallback : ILivePlayer.Callback {
    override fun onAudioVolumeNotify(params: Map<String, Any?>) {
    }

    override fun onNetStatus(params: Map<String, Any?>) {
    }

    override fun onStateChange(params: Map<String, Any?>) {
    }

    override fun onObjectFit(params: Map<String, Any?>) {
    }

    override fun onFullScreenChange(params: Map<String, Any?>) {
    }

    override fun onEnterPictureInPicture() {
    }

    override fun onLeavePictureInPicture() {
    }

}
