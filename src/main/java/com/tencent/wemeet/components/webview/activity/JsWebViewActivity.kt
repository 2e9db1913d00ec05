/*
 * Provides an abstract base activity for web-view pages. It declares empty overridable hooks for
 * page-load, navigation, custom-view, progress and title events, and it forwards page data and
 * external actions to the inherited view model through numbered handle calls. Before
 * UrlInterceptor decides whether to take a URL, each URL is first passed to WebviewOOMDetector and
 * WebviewCookieHelper. File choosing and photo or video capture share one stored ValueCallback.
 * That callback, and any capture Uri, need to be set before the matching activity is launched,
 * because onActivityResult delivers either a Uri array or null to whatever callback is held at
 * that time.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.wemeet.components.webview.UrlInterceptor
import com.tencent.wemeet.components.webview.WebviewCookieHelper
import com.tencent.wemeet.components.webview.WebviewOOMDetector
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseRemoteActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView

@Suppress("SpellCheckingInspection")
abstract class JsWebViewActivity : BaseRemoteActivity() {

    /**
     * Set through setFileChooserCallback, and every handled branch of onActivityResult reports to
     * it. A null callback makes those results go nowhere. It is never cleared here, so later
     * results reach the same callback unless it is replaced.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Splits strParams into pieces of at most CHUNK_SIZE characters and sends each piece as event
     * 24 with the same url, flagging only the last piece with isTransferComplete. For example,
     * 250,000 characters give the ranges [0,102400), [102400,204800) and [204800,250000), and only
     * the third range is flagged true. An empty string sends nothing at all, not even a completion
     * flag.
     */
    open fun sendInChunks(url: String, strParams: String) {
        var startIndex = 0
        while (startIndex < strParams.length) {
            // minOf clamps the final chunk to the string end, so subSequence never reads past the
            // last character.
            val endIndex = minOf(startIndex + CHUNK_SIZE, strParams.length)
            val chunk = strParams.subSequence(startIndex, endIndex)

            viewModel.handle(
                24,
                mapOf("url" to url, "params" to chunk, "isTransferComplete" to (endIndex >= strParams.length))
            )

            startIndex = endIndex
        }
    }

    open fun onPageLoadStart() {

    }

    open fun onPageFinished(view: WmWebView?, url: String) {

    }

    open fun onPageStarted(view: WmWebView?, url: String?, favicon: Bitmap?) {

    }

    /**
     * Runs for each URL the view is about to follow. It records the URL with WebviewOOMDetector
     * and sets cookies for it before any decision is made. Only ad-recommendation URLs get
     * handleJsBridge's answer, and every other URL returns false. An override that skips super
     * also skips the detector and cookie steps.
     */
    open fun shouldOverrideUrl(view: WmWebView, url: String): Boolean {
        WebviewOOMDetector.loadUrl(url)

        WebviewCookieHelper.setCookieByUrl(url)

        val interceptor = UrlInterceptor

        return if (interceptor.isAdRecommendationRequest(url)) {
            interceptor.handleJsBridge(url, view)
        } else {
            false
        }
    }

    open fun onWebResourceRequest(view: WmWebView, request: WebResourceRequest, resp: WebErrorInfo) {
    }

    open fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {

    }

    open fun onHideCustomView() {

    }

    open fun onProgressChanged(progress: Int) {
    }

    /**
     * 前端的窗口导航事件回调
     */
    open fun onNavigateUrl(url: String) {

    }

    open fun onReceivedTitle(title: String) {

    }

    /** Called with each url the web view is about to load. */
    open fun onFinishUrl(url: String) {

    }

    /**
     * Routes results by request code to the stored fileChooserCallback. A chosen file's dataString
     * becomes a one-element Uri array, while capture requests deliver the Uri saved via
     * setCaptureUri and ignore data. Missing data or a cancel delivers null. Result codes other
     * than OK and CANCELED deliver nothing, and unknown request codes fall straight through to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            REQUEST_FILE_CHOOSE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val result = data?.dataString
                        if (result != null) {
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:$result", null, "unknown_file", "unknown_method", 0)
                            fileChooserCallback?.onReceiveValue(arrayOf(Uri.parse(result)))
                        } else {
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:file chooser request result is null", null, "unknown_file", "unknown_method", 0)
                            fileChooserCallback?.onReceiveValue(null)
                        }
                    }

                    RESULT_CANCELED -> {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:file chooser request canceled", null, "unknown_file", "unknown_method", 0)
                        fileChooserCallback?.onReceiveValue(null)
                    }
                }
            }

            REQUEST_IMAGE_CAPTURE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // Success is judged by the Uri stored before the camera was launched, not
                        // by the returned Intent.
                        if (captureUri != null) {
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:${getCaptureUri()}", null, "unknown_file", "unknown_method", 0)
                            fileChooserCallback?.onReceiveValue(arrayOf(captureUri!!))
                        } else {
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:image capture request result is null", null, "unknown_file", "unknown_method", 0)
                            fileChooserCallback?.onReceiveValue(null)
                        }
                    }

                    RESULT_CANCELED -> {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:image capture request canceled", null, "unknown_file", "unknown_method", 0)
                        fileChooserCallback?.onReceiveValue(null)
                    }
                }
                // Cleared after any result code, so a stale Uri cannot be delivered by a later
                // capture.
                captureUri = null
            }

            REQUEST_VIDEO_CAPTURE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        if (captureUri != null) {
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:${getCaptureUri()}", null, "unknown_file", "unknown_method", 0)
                            fileChooserCallback?.onReceiveValue(arrayOf(captureUri!!))
                        } else {
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:video capture request result is null", null, "unknown_file", "unknown_method", 0)
                            fileChooserCallback?.onReceiveValue(null)
                        }
                    }

                    RESULT_CANCELED -> {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "onActivityResult:video capture request canceled", null, "unknown_file", "unknown_method", 0)
                        fileChooserCallback?.onReceiveValue(null)
                    }
                }
                captureUri = null
            }
        }
        // super runs last for every request code, including the three handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setFileChooserCallback(callback: ValueCallback<Array<Uri>>?) {
        this.fileChooserCallback = callback
    }

    /**
     * 处理外部模块的行为
     * @param[param]：透传给前端的参数
     */
    fun handleExternalAction(module: String, actionId: Int, param: Map<String, Any> = emptyMap()) {
        // viewModel is only used after isViewModelInitialized() returns true; calling it earlier would reach an
        // uninitialised view model.
        if (!isViewModelInitialized()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "handleExternalAction: viewModel is not initialized.", null, "unknown_file", "unknown_method", 0)
            return
        }
        // An empty map leaves out the param key entirely rather than sending an empty map, so
        // event 2 then carries only module and action.
        if (param.isEmpty()) {
            viewModel.handle(
                2,
                mapOf("module" to module, "action" to actionId)
            )
        } else {
            viewModel.handle(
                2,
                mapOf("module" to module, "action" to actionId, "param" to param)
            )
        }
    }

    /**
     * 直接向webview发送事件。
     * @param[param]：透传给前端的参数
     */
    fun handleWebViewEvent(actionId: Int, param: Map<String, Any> = emptyMap()) {
        if (!isViewModelInitialized()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "handleWebViewEvent: viewModel is not initialized.", null, "unknown_file", "unknown_method", 0)
            return
        }
        // As in handleExternalAction, an empty map omits the param key from event 3.
        if (param.isEmpty()) {
            viewModel.handle(
                3,
                mapOf("action" to actionId)
            )
        } else {
            viewModel.handle(
                3,
                mapOf("action" to actionId, "param" to param)
            )
        }
    }

    /** The tag the page's view model loads its settings by; pages with a tag report it once bound. */
    open var loadTag: String = ""

    /**
     * Sends the tag as event 0 without the isViewModelInitialized guard used by the methods above,
     * so the view model has to be ready before this is called.
     */
    open fun reportLoadTag(loadTag: String) {
        viewModel.handle(
            0,
            mapOf("load_tag" to loadTag)
        )
    }

    /** Asks for permission (with the rationale and the settings tip shown on denial), then calls callback. */
    fun requestPermission(permission: String, rationale: String, settingsTip: String, callback: BaseActivity.PermissionCallback) {
        // Passes permission, settingsTip and rationale as the first, third and fourth arguments of
        // requestPermissions3, with the other text arguments empty and the flag false.
        requestPermissions3(permission, "", settingsTip, rationale, "", "", false, callback)
    }

    fun setCaptureUri(uri: Uri?) {
        captureUri = uri
    }

    fun getCaptureUri(): Uri? {
        return captureUri
    }

    /**
     * Held between launching a capture and receiving its result. onActivityResult reads it and
     * resets it to null for both capture request codes.
     */
    private var captureUri: Uri? = null

    companion object {
        /**
         * Request codes matched in onActivityResult, so whatever launches the chooser or camera
         * has to use these same values.
         */
        const val REQUEST_FILE_CHOOSE = 10000
        const val REQUEST_IMAGE_CAPTURE = 10001
        const val REQUEST_VIDEO_CAPTURE = 10002
        /**
         * Chunk length in characters for sendInChunks: 100 * 1024 = 102,400.
         */
        const val CHUNK_SIZE = 100 * 1024

    }
}
