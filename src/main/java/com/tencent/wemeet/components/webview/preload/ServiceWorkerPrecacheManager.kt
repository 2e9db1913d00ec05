/*
 * Holds the shared state for service-worker precaching: the reused preload web view, the
 * registered precache scene names, and a service worker controller obtained once when the object
 * is first used. addPrecacheScenes and removePrecacheScenes change the scene list under both the
 * object lock and the list's own lock, and the web bridge reads the list to filter scenes.
 * subscribeServiceWorker ties three business ids to their listener objects on the given
 * ServiceClient.
 */
package com.tencent.wemeet.components.webview.preload

import android.annotation.SuppressLint
import com.tencent.smtt.export.external.interfaces.ServiceWorkerClient
import com.tencent.smtt.sdk.ServiceWorkerController
import com.tencent.wemeet.components.webview.view.ReuseWebView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.ServiceClient

/**
 * serviceworker在离线预加载模式下的预加载场景
 */
internal object ServiceWorkerPrecacheManager {

    /**
     * 当前复用的预加载webview
     */
    var reuseWebView: ReuseWebView? = null
        internal set

    /**
     * May be null; setWeMeetServiceWorkerClient then does nothing.
     */
    private val serviceWorkerController: ServiceWorkerController? =
        ServiceWorkerController.getInstance(AppContextHolder.application)

    // 预加载场景集合
    var precacheSceneList: MutableList<String> = mutableListOf()
        private set


    @Synchronized
    fun addPrecacheScenes(scenes: List<String>) {
        synchronized(precacheSceneList) {
            for (scene in scenes) {
                if (!precacheSceneList.contains(scene)) {
                    // Duplicates are skipped, so adding ["a","a"] to an empty list yields ["a"].
                    precacheSceneList.add(scene)
                }
            }
        }
    }


    @Synchronized
    fun removePrecacheScenes(scenes: List<String>) {
        synchronized(precacheSceneList) {
            precacheSceneList.removeAll(scenes)
        }
    }

    fun setWeMeetServiceWorkerClient(serviceWorkerClient: ServiceWorkerClient) {
        serviceWorkerController?.setServiceWorkerClient(serviceWorkerClient)
    }

    @SuppressLint("ApplySharedPref")
    fun subscribeServiceWorker(serviceClient: ServiceClient) {
        serviceClient.apply {
            // 每个业务id先取消订阅再重新订阅
            unsubscribe(4)
            subscribe(
                4,
                SubscribeConfigListener
            )
            unsubscribe(6)
            subscribe(
                6,
                SubscribeClearCacheListener
            )
            unsubscribe(5)
            subscribe(
                5,
                SubscribeSchemeListener
            )
        }

    }
}
