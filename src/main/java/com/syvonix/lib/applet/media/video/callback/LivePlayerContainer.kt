/*
 * Does for a live player session what PusherPipListener does for a pusher. Push and pop enter
 * picture-in-picture when the player's params ask for that mode. Show exits only if
 * PlayerWindowManager holds this session as the player in picture-in-picture.
 */
package com.syvonix.lib.applet.media.video.callback

import com.syvonix.lib.applet.media.video.container.pip.LivePlayerSession
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PipListener

class LivePlayerContainer {

    class PlayerPipListener(private val session: LivePlayerSession) : PipListener {

        override fun onPush() {
            super.onPush()
            FLog.d("LivePlayerContainer-PIP", "onPush")
            // A null params object or a null isPushMode counts as false, so nothing happens.
            if (session.playerParams?.isPushMode == true) {
                session.enterPip(false)
            }
        }

        override fun onShow(key: String) {
            FLog.d("LivePlayerContainer-PIP", "onShow : $key")
            if (PlayerWindowManager.livePlayerInPipMode == session) {
                // With no argument, exitPip passes a null session to stopLivePlayerPipMode.
                session.exitPip()
            }
        }

        override fun onPop() {
            super.onPop()
            FLog.d("LivePlayerContainer-PIP", "onPop")
            if (session.playerParams?.isPopMode == true) {
                session.enterPip()
            }
        }

    }

}
