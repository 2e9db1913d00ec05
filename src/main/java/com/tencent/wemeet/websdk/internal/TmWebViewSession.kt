/*
 * Represents one web view session, identified by id, for the controller that owns it. The send*
 * methods, canHandle, initNative and destroy call TmWebKitSessionStub directly on the calling
 * thread and pass the id along. Page operations are wrapped in TmWebViewSession* task objects and
 * handed to MainThreadUtils.runOnMainThread, so those methods return without a result. Queries
 * such as canGoBack, getProgress and getUrl go through crossRunOnUiBlock and return its value.
 * Script text can arrive in pieces and is collected in jsBuffer until the whole script is present.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.ipc.crossRunOnUiBlock
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

/**
 * TmWebViewSession — 单个WebView的会话，把调用转发给 TmWebKitSessionStub 或投递到主线程执行。
 *
 * @param id 会话ID
 * @param host WebViewController的实例
 */
internal class TmWebViewSession(
    private val id: Long,
    internal val host: WebViewController
) {
    internal companion object

    @Volatile
    internal var isInitialized = false

    internal val readyDeferred = CompletableDeferred<Unit>()

    /**
     * Cached copy of the last value passed to setUserAgentString. It is volatile so that a write
     * on one thread is visible to readers on other threads.
     */
    @Volatile
    internal var userAgent = ""

    /**
     * Holds script chunks between appendScriptChunk calls; in this class nothing else reads or
     * writes it.
     */
    private val jsBuffer = StringBuilder()

    /**
     * 发送Page事件
     */
    fun sendPageEvent(message: Variant) {
        TmWebKitSessionStub.onReceivedSslError(id, message)
    }

    /**
     * 发送Navigation事件
     */
    fun sendNavigationEvent(message: Variant) {
        TmWebKitSessionStub.doUpdateVisitedHistory(id, message)
    }

    /**
     * 发送Input事件
     */
    fun sendInputEvent(message: Variant) {
        TmWebKitSessionStub.handleJsRequest(id, message)
    }

    /**
     * 发送Scroll事件
     */
    fun sendScrollEvent(message: Variant) {
        TmWebKitSessionStub.onProgressChanged(id, message)
    }

    /**
     * 发送Touch事件
     */
    fun sendTouchEvent(message: Variant) {
        TmWebKitSessionStub.onReceivedTitle(id, message)
    }

    /**
     * 发送Key事件
     */
    fun sendKeyEvent(message: Variant) {
        TmWebKitSessionStub.onDownloadStart(id, message)
    }

    /**
     * 销毁TmWebViewSession
     */
    fun destroy() {
        // Tells the stub to tear down the web view for this id. WebViewController.onDestroy calls
        // this before it asks the stub to destroy the session object itself.
        TmWebKitSessionStub.unInitTmWebView(id)
    }

    /**
     * 创建web页面
     */
    fun createWebView() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionCreateWebView(this))
    }

    /**
     * 释放web页面
     */
    fun releaseWebView() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionReleaseWebView(this))
    }

    /**
     * 取消下载资源监听
     */
    fun unregisterDownloadListener() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionUnregisterDownloadListener(this))
    }

    /**
     * 获取当前WebViewSession的ID
     */
    fun getSessionId(): Long {
        return id
    }

    /**
     * 是否能返回上一页
     */
    fun canGoBack(): Boolean {
        // Unlike the posted operations, this returns the value that crossRunOnUiBlock produces for
        // TmWebViewSessionCanGoBack on this session, so the caller receives an answer.
        return crossRunOnUiBlock(this, TmWebViewSessionCanGoBack)
    }

    /**
     * 是否能返回下一页
     */
    fun canGoForward(): Boolean {
        return crossRunOnUiBlock(this, TmWebViewSessionCanGoForward)
    }

    /**
     * 清除缓存
     */
    fun clearCache(includeDiskFiles: Boolean) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionClearCache(this, includeDiskFiles))
    }

    /**
     * 清除表单数据
     */
    fun clearFormData() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionClearFormData(this))
    }

    /**
     * 清除历史
     */
    fun clearHistory() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionClearHistory(this))
    }

    /**
     * 清除当前页面数据
     */
    fun clearView() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionClearView(this))
    }

    /**
     * 注册下载资源监听
     */
    fun registerDownloadListener() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionRegisterDownloadListener(this))
    }

    /**
     * 获取当前加载页面的进度
     */
    fun getProgress(): Int {
        return crossRunOnUiBlock(this, TmWebViewSessionGetProgress)
    }

    /**
     * 获取当前页面的URL
     */
    fun getUrl(): String {
        return crossRunOnUiBlock(this, TmWebViewSessionGetUrl)
    }

    /**
     * 获取当前WebView的userAgent
     */
    fun getUserAgentString(): String {
        // runBlocking blocks the calling thread until the suspending awaitUserAgentString returns,
        // which turns it into a plain synchronous getter.
        return runBlocking { awaitUserAgentString() }
    }

    /**
     * 跳转到上一页面
     */
    fun goBack() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionGoBack(this))
    }

    /**
     * 跳转到下一页面
     */
    fun goForward() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionGoForward(this))
    }

    /**
     * 为当前WebView设置JavaScript接口
     */
    fun addJavascriptInterface(interfaceData: String) {
        // post到Ui线程中执行
        MainThreadUtils.runOnMainThread(TmWebViewSessionAddJavascriptInterface(this, interfaceData))
    }

    /**
     * WebSdk初始化，用于Sdk内部初始化
     */
    fun initNative(params: String): Long {
        // The returned handle is what WebViewController.init stores as nativeRef.
        return TmWebKitSessionStub.initTmWebView(id, params)
    }

    /**
     * 加载页面
     */
    fun loadUrl(url: String) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionLoadUrl(this, url))
    }

    /**
     * 重新加载当前页面
     */
    fun reload() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionReload(this))
    }

    /**
     * 移除JavaScript接口
     */
    fun removeJavascriptInterface(interfaceName: String) {
        // post到Ui线程中执行
        MainThreadUtils.runOnMainThread(TmWebViewSessionRemoveJavascriptInterface(this, interfaceName))
    }

    /**
     * 开始执行js脚本，会提供两个参数，一个是js脚本data，一个是data的长度totalLen，这里要注意js脚本data可能会收到多次（分包），
     * 那么真正的data长度有可能小于totalLen，把收到的data分别缓存起来，等data的长度跟totalLen一致，再去执行js脚本
     */
    fun appendScriptChunk(streamingScript: String, totalLen: Int) {
        // 分包传输
        jsBuffer.append(streamingScript)

        // 若js脚本传输完毕，执行js脚本
        if (jsBuffer.length == totalLen) {
            // Snapshot the text before clearing, because the posted task runs later and must not
            // see the buffer after it is reset. For example, with totalLen 10, a first chunk
            // "abcd" leaves the length at 4 and nothing runs; a second chunk "efghij" brings it to
            // 10, so all ten characters are posted. Only an exact match triggers evaluation: a
            // chunk that pushes the length past totalLen keeps everything buffered.
            val toEvaluate = jsBuffer.toString()
            jsBuffer.clear()
            // post到Ui线程中执行
            MainThreadUtils.runOnMainThread(TmWebViewSessionEvaluateJavascript(this, toEvaluate))
        }
    }

    /**
     * 设置是否启用程序缓存
     */
    fun setAppCacheEnabled(enabled: Boolean) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionSetAppCacheEnabled(this, enabled))
    }

    /**
     * 设置程序缓存路径
     */
    fun setAppCachePath(path: String) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionSetAppCachePath(this, path))
    }

    /**
     * 设置是否启用调试模式
     */
    fun setDebugEnabled(enabled: Boolean) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionSetDebugEnabled(this, enabled))
    }

    /**
     * 设置是否启用JavaScript
     */
    fun setJavaScriptEnabled(enabled: Boolean) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionSetJavaScriptEnabled(this, enabled))
    }

    /**
     * 设置当前UserAgent
     */
    fun setUserAgentString(userAgent: String) {
        val tag = LogTag.DEFAULT
        // Logs the new value at level 6 under the DEFAULT tag, with fixed placeholder file and
        // method names.
        LoggerHolder.log(6, tag.name, "userAgent = $userAgent", null, "unknown_file", "unknown_method", 0)
        MainThreadUtils.runOnMainThread(TmWebViewSessionSetUserAgentString(this,userAgent))
        // The field is updated on the calling thread right after posting. It can therefore hold
        // the new value before the UI thread has applied it to the web view.
        this.userAgent = userAgent
    }

    /**
     * 停止加载页面
     */
    fun stopLoading() {
        MainThreadUtils.runOnMainThread(TmWebViewSessionStopLoading(this))
    }

    /**
     * 修改相应设置
     */
    fun modifySettings(settingName: Variant) {
        MainThreadUtils.runOnMainThread(TmWebViewSessionModifySettings(this, settingName))
    }

    /**
     * 判断当前url是否要被重定向
     */
    fun canHandle(url: Variant): Boolean {
        // Answered synchronously by the stub, so the caller gets the decision before returning.
        return TmWebKitSessionStub.shouldOverrideUrlLoading(id, url)
    }

    /**
     * Passes the request to the stub together with this session's id.
     */
    fun sendRequest(request: Variant) {
        TmWebKitSessionStub.onNavigateStateChanged(id, request)
    }

    fun sendResponse(response: Variant) {
        TmWebKitSessionStub.onPageStarted(id, response)
    }

    fun sendNotify(notify: Variant) {
        TmWebKitSessionStub.onPageFinished(id, notify)
    }

    fun sendControl(control: Variant) {
        TmWebKitSessionStub.onReceivedError(id, control)
    }
}
