/*
 * Picks the IWebView implementation from useTbs and logs the new view's viewId. Both branches
 * receive the context from unwrapContext, which returns its receiver unchanged. Only the WebKit
 * branch receives the FinAppConfig.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.log.FLog

internal class WebViewFactory private constructor() {

    companion object {

        fun createWebView(context: Context, useTbs: Boolean, config: FinAppConfig): IWebView {
            return if (useTbs) {
                TbsWebView(context.unwrapContext()).also {
                    FLog.d("WebViewFactory", "create TbsWebView:" + it.viewId)
                }
            } else {
                WebKitWebView(context.unwrapContext(), config).also {
                    FLog.d("WebViewFactory", "create WebKitWebView:" + it.viewId)
                }
            }
        }

        fun Context.unwrapContext(): Context {
            return this
        }
    }

}
