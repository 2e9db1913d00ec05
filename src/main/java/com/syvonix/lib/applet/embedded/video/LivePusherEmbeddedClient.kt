/*
 * Connects a same-layer embedded widget to a native live-pusher view. On construction it parses
 * the JSON in the "data" parameter and sends a showLivePusher event to the page web view. It then
 * looks up the registered pusher view by its nativeViewId. The widget's surface callbacks store
 * the surface and pass it to that view on the UI thread. applySurface does nothing until both the
 * renderer view and the surface are set, so their arrival order does not matter.
 */
package com.syvonix.lib.applet.embedded.video

import com.syvonix.lib.applet.media.video.callback.sendNativeViewEvent
import com.syvonix.lib.applet.media.video.callback.livePusherContainer
import android.graphics.Rect
import android.view.Surface
import com.syvonix.lib.applet.embedded.EmbeddedClient
import com.syvonix.lib.applet.interfaces.IRendererView
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class LivePusherEmbeddedClient(
    pageCore: PageCore,
    private val paramMap: Map<String, String>,
    widget: IEmbeddedWidget
) : EmbeddedClient(pageCore, paramMap, widget) {

    /**
     * Stays null while the data parameter is missing, blank or cannot be parsed.
     */
    override val viewId get() = params?.nativeViewId

    private var surface: Surface? = null
    private var rendererView: IRendererView? = null

    private var params: ShowNativeViewParams? = null
    private val livePusherContainer by lazy {
        pageCore.livePusherContainer
    }


    init {
        initLivePusher()
    }

    private fun initLivePusher() {
        FLog.d(TAG, "initLivePusher   params=${paramMap} ")

        //分解出data  data是JSON
        paramMap["data"]?.takeIf { it.isNotBlank() }?.let {
            // If parsing fails, the method returns before params is assigned, so no event is sent
            // and no view is looked up.
            params = try {
                gSon.fromJson(it, ShowNativeViewParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            params?.isSameLayer = true
            //SDK_TO_前端 传递事件 到前端webview
            pageCore.activity.runOnUiThread {
                // The event is posted before the lookup in the same UI-thread task, and this is
                // the first place where the lazy container is read.
                pageCore.sendNativeViewEvent(
                    pageCore.pageWebView, "showLivePusher", gSon.toJson(params), null
                )

                //根据前端event事件发送 和 参数nativeViewId 给container 查找对应的播放器AndroidView
                // 并检测是否有播放器真正实现IRendererView， 不然叫不动
                params?.let { pusherParams ->
                    val value = livePusherContainer.livePusherViews[pusherParams!!.nativeViewId]
                    // If no matching view implements IRendererView, rendererView is never set, so
                    // surface callbacks have no target.
                    if (value != null && value is IRendererView) {
                        this.rendererView = value
                        applySurface(false)
                    } else {
                        FLog.e(TAG, "live-pusher  view no implement IRendererView .")
                    }
                }
            }
        }
    }


    override fun onRectChanged(rect: Rect?) {
        super.onRectChanged(rect)
        FLog.d(TAG, "onRectChanged  rectWidth=${rect?.width()} ;rectHeight=${rect?.height()}")
    }


    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        if (surface == null) {
            return
        }

        this.surface = surface
        pageCore.activity.runOnUiThread {
            applySurface(false)
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        if (surface == null) {
            return
        }

        pageCore.activity.runOnUiThread {
            applySurface(true)
        }
    }

    /**
     * Both branches use the stored surface field: destroy calls destroySurface, and otherwise
     * setSurface is called.
     */
    private fun applySurface(destroy: Boolean) {
        if (rendererView != null && surface != null) {
            val surface = surface!!
            if (destroy) {
                rendererView!!.destroySurface(surface)
            } else {
                rendererView!!.setSurface(surface)
            }
        }
    }

    companion object {
        private const val TAG = "LivePusherEmbeddedClient"
    }
}
