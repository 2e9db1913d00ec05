package com.syvonix.lib.applet.media.video.callback

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.view.webview.PageWebView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

private val containers = WeakHashMap<PageCore, WeakReference<LivePusherContainer>>()

/** The page's live pushers: made on first use, over the page. */
internal val PageCore.livePusherContainer: LivePusherContainer
    get() = containers[this]?.get() ?: LivePusherContainer(host).also {
        it.attachPageCore(this, host.appConfig)
        addView(it, MATCH_PARENT, MATCH_PARENT)
        containers[this] = WeakReference(it)
    }

/** A live-pusher task the page asked for; a call without a callback is dropped. */
internal fun PageCore.invokeLivePusherTask(params: String, callback: ICallback?) {
    livePusherContainer.invokeLivePusherTask(params, callback ?: return)
}

/** A native-view call for this page: the live-pusher and live-player ones go to its pushers and players, others reach [webView] as a page event. */
internal fun PageCore.sendNativeViewEvent(webView: PageWebView, event: String, params: String?, callbackId: String?) {
    when (event) {
        "showLivePusher" -> livePusherContainer.showLivePusher(params, callbackId)
        "updateLivePusher" -> livePusherContainer.updateLivePusher(params, callbackId)
        "removeLivePusher" -> livePusherContainer.removeLivePusher(params, callbackId)
        "showLivePlayer" -> livePlayerContainer.showLivePlayer(params, callbackId)
        else -> webView.executeJavaScript("javascript:FinChatJSBridge.subscribeHandler('$event',$params)", null)
    }
}
