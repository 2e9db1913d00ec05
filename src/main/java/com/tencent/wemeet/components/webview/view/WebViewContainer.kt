/*
 * Lays out a header bar, a load-failed view with a reload button, and a slot that takes a
 * ReuseWebView at full size when one is assigned to webView.
 */
package com.tencent.wemeet.components.webview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.wemeet.components.webview.binding.WebviewContainerBinding

class WebViewContainer(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {

    val binding = WebviewContainerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Setting a non-null view adds it to webParentContainer; setting null only drops the reference
     * and does not detach the view.
     */
    internal var webView: ReuseWebView? = null
        set(value) {
            field = value
            if (value != null) {
                value.layoutParams =
                    FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    )
                binding.webParentContainer.addView(value)
            }
        }

    fun getHeaderView(): WebViewNavBar = binding.webHeaderView
    fun getLoadFailedView(): View = binding.wvLoadFailed.root
    fun getReloadingBtn(): Button = binding.wvLoadFailed.btnReloading


    fun removeWebView() {
        // Detaches every child of the slot before clearing the reference, so the web view no
        // longer has this parent.
        binding.webParentContainer.removeAllViews()
        webView = null
    }
}
