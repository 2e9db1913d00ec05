/*
 * An ILivePusher.Callback that ignores every event, such as background-music, network, state,
 * volume and error reports, for places that must pass a pusher callback but do not use its events.
 */
package com.syvonix.lib.applet.media.video.container.pip

import com.syvonix.lib.applet.interfaces.ILivePusher

class EmptyPusherCallback : ILivePusher.Callback {
    override fun onBgmStart() {
    }

    override fun onBgmProgress(params: Map<String, Any?>) {
    }

    override fun onBgmComplete() {
    }

    override fun onNetStatus(params: Map<String, Any?>) {
    }

    override fun onStateChange(params: Map<String, Any?>) {
    }

    override fun onAudioVolumeNotify(params: Map<String, Any?>) {
    }

    override fun onError(params: Map<String, Any?>) {
    }

}
