/*
 * Adapts native-view callbacks to the applet's JSON callback, and reacts to page navigation for a
 * live pusher session. JsonCallbackAdapter wraps an ICallback and hands it each result map as a
 * JSONObject. PusherPipListener enters picture-in-picture on push or pop when the session's params
 * ask for that mode. On show it leaves picture-in-picture, but only if PlayerWindowManager holds
 * this same session.
 */
package com.syvonix.lib.applet.media.video.callback

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PipListener
import org.json.JSONObject

class CallbackAdapters {

    class JsonCallbackAdapter(private val callback: ICallback) : INativeView.ICallback {
        override fun onFail(params: Map<String, Any?>) {
            callback.onFail(JSONObject(params))
        }

        override fun onSuccess(params: Map<String, Any?>) {
            callback.onSuccess(JSONObject(params))
        }

    }


    class PusherPipListener(private val session: LivePusherSession) : PipListener {

        /**
         * On push, enterPip gets false for saveMuteTemplate, while pop uses the default true.
         */
        override fun onPush() {
            super.onPush()
            FLog.d("LivePusherContainer-PIP", "onPush")
            // A null params object or a null flag counts as false, because of the == true check.
            if (session.pusherParams?.isPushMode == true) {
                session.enterPip(false)
            }
        }

        override fun onShow(key: String) {
            FLog.d("LivePusherContainer-PIP", "onShow : $key")
            // The check compares session objects, so a different pusher session that is in
            // picture-in-picture is left as it is.
            if (PlayerWindowManager.livePusherInPipMode == session) {
                session.exitPip(session, true)
            }
        }

        override fun onPop() {
            super.onPop()
            FLog.d("LivePusherContainer-PIP", "onPop")
            if (session.pusherParams?.isPopMode == true) {
                session.enterPip()
            }
        }

    }
}
