/*
 * Handles a scheme event: the script runs on the main thread only when the list holds exactly one
 * entry, that entry is in the precache scene list, and the script is non-empty.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.app.AppContextHolder

internal object SubscribeSchemeListener : (Map<String, Any?>) -> Unit {
    override fun invoke(schemeMap: Map<String, Any?>) {
        val schemeList = schemeMap["scheme_list"] as? ArrayList<String>
        // 未收到单个且不一致的 scheme 直接忽略
        if (schemeList == null || schemeList.size != 1 ||
            !ServiceWorkerPrecacheManager.precacheSceneList.contains(schemeList[0])
        ) {
            return
        }
        val jsStr = schemeMap["js_str"] as? String ?: return
        if (jsStr.isEmpty()) {
            return
        }
        AppContextHolder.provider.runOnMainThread(SchemeEvaluateAction(jsStr))
    }
}
