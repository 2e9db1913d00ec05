/*
 * Opens only an exact allowlist of privacy and service URLs, either in an in-app WebView screen or
 * through the system ACTION_VIEW handler. The companion's start filters the URL and packs it with
 * an optional title into intent extras. logTraceStart inflates the binding and sets the content
 * view, and onLayoutCreated then reads the extras, configures the WebView and loads the page. Back
 * handling, from the header button or the hardware key, steps back through WebView history only
 * when the "support_go_back" extra is true, and otherwise closes the screen.
 */
package com.tencent.wemeet.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.ActivityBrowserBinding
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.privacy.PrivacyUrlProvider
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class OnlyPrivacyBrowserActivity(private val layoutId: Int = R.layout.wm_activity_browser) : BaseActivity() {
    companion object {
        // Only these privacy-related URLs may be opened
        private val privacyUrls = arrayOf(
            PrivacyUrlProvider.declarationUrl,
            PrivacyUrlProvider.kidsPrivacyPolicyUrl,
            PrivacyUrlProvider.privacyPolicyUrl,
            PrivacyUrlProvider.localizedPrivacyPolicyUrl,
            PrivacyUrlProvider.privacyDocumentUrl,
            PrivacyUrlProvider.secondPrivacyDocumentUrl,
            PrivacyUrlProvider.privacyUrl,
            PrivacyUrlProvider.serviceUrl
        )

        /**
         * Matching is exact string equality against privacyUrls, so a URL with any extra query,
         * fragment or trailing slash is dropped silently, with no log or error. start never puts
         * "support_go_back", so screens opened through it close on back instead of walking
         * history.
         */
        fun start(context: Context, url: String, inApp: Boolean = true, title: String = "") {
            if (!privacyUrls.contains(url)) {
                return
            }

            if (inApp) {
                ContextCompat.startActivity(context, Intent(context, OnlyPrivacyBrowserActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("web_view_title", title)
                }, null)
            } else {
                // With inApp false the URL goes to whichever app handles ACTION_VIEW, and the
                // title is not used.
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
            }
        }
    }

    /**
     * Assigned only in logTraceStart, while onLayoutCreated and onKeyDown read it, so
     * logTraceStart must run first or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityBrowserBinding
    private var supportGoBack = false
    private val hasHeader = true

    override fun isAppCommonRequired(): Boolean {
        return false
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        // A missing extra and a null intent both give false.
        supportGoBack = intent?.getBooleanExtra("support_go_back", false) ?: false

        val url = intent?.getStringExtra("url")
        val title = intent?.getStringExtra("web_view_title")

        // A missing URL closes the screen at once after logging at level 3, while a null title
        // only leaves the header's current text in place.
        if (url == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null, "unknown_file", "unknown_method", 0)
            finish()
            return
        }

        if (title != null) {
            binding.headerView.setMiddleText(title)
        }

        binding.webView.apply {
            configureWebSettings(this)

            setupChromeClient(this, title)
            // Settings and both clients are set before loadUrl, so the first page load already
            // uses them.
            webViewClient = BrowserWebViewClient(this@OnlyPrivacyBrowserActivity)
            loadUrl(url)
        }

        binding.headerView.apply {
            setLeftImage(R.drawable.wm_back_normal)
            // Follows the same rule as the hardware back key in onKeyDown.
            setLeftClickListener(View.OnClickListener {
                if (supportGoBack && binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            })
        }
    }

    override val layoutResId: Int get() {
        return this.layoutId
    }

    /**
     * hasHeader is a constant true, so tracing is enabled for every instance of this screen.
     */
    override fun isTraceEnabled(): Boolean {
        return hasHeader
    }

    override fun logTraceStart() {
        super.logTraceStart()
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && supportGoBack) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
        }

        // Other keys, and back when history is empty or going back is off, fall through to
        // BaseActivity.
        return super.onKeyDown(keyCode, event)
    }

    private fun setupChromeClient(webView: WebView, title: String?) {
        webView.webChromeClient = BrowserChromeClient(title, this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings(webView: WebView) {
        val settings = webView.settings

        // Wide view port support
        settings.setSupportZoom(true)
        // Zoom works by gesture, but no on-screen zoom buttons are shown. The wide viewport
        // together with overview mode zooms the page out to fit its width.
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // JavaScript support
        settings.javaScriptEnabled = true

        // DOM storage/local storage support
        settings.domStorageEnabled = true

        // Cache settings
        settings.setAppCachePath(PathConstants.cacheDir(webView.context).absolutePath)
        settings.setAppCacheEnabled(true)

        // File access is off; mixed content is allowed outside the publish channel
        settings.allowFileAccess = false

        // Mixed HTTP content inside HTTPS pages is allowed only where
        // BuildVariant.isPublishChannel() is false; otherwise the WebView default applies.
        if (!BuildVariant.isPublishChannel()) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
