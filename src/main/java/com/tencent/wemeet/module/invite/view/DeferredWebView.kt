/*
 * Loads a URL only once a view model is attached, and keeps a single pending URL until then, so a
 * later call before attachment replaces an earlier one. On attachment, onViewModelReady runs
 * first, then the pending URL loads.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.components.webview.main.WebViewMainContainer
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached

@WemeetModule(name = "invite")
open class DeferredWebView(ctx: Context, attrs: AttributeSet?) : WebViewMainContainer(ctx, attrs) {
    // 视图模型绑定前暂存的 URL
    private var pendingUrl: String? = null

    fun loadUrlWhenAttached(url: String) {
        if (isViewModelAttached()) loadUrl(url) else pendingUrl = url
    }

    open fun onViewModelReady() {}

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        onViewModelReady()
        pendingUrl?.let { loadUrl(it) }
        // Clearing the pending URL means a stored URL is loaded at most once.
        pendingUrl = null
    }
}
