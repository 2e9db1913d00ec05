package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * The calls a WebView takes, so the remote WebView can be driven through this interface.
 */
internal interface WebViewDelegate {
    /**
     * Pauses the timers.
     */
    fun pauseTimers()

    /**
     * Resumes the timers.
     */
    fun resumeTimers()

    /**
     * Clears the web state.
     */
    fun clearWebState()

    /**
     * Gets whether this WebView has a back history item.
     */
    fun canGoBack(): Boolean

    /**
     * 是否可以向前导航
     */
    fun canGoForward(): Boolean

    /**
     * 清除缓存
     */
    fun clearCache(includeDiskFiles: Boolean)

    /**
     * 清除表单数据
     */
    fun clearFormData()

    /**
     * 清除历史记录
     */
    fun clearHistory()

    /**
     * 清除内容
     */
    fun clearView()

    /**
     * 暂停时调用
     */
    fun onPause()

    /**
     * 进度
     */
    fun getProgress(): Int

    /**
     * 获取url
     */
    fun getUrl(): String

    /**
     * 获取UA
     */
    fun getUserAgentString(): String

    /**
     * 向后导航
     */
    fun goBack()

    /**
     * 向前导航
     */
    fun goForward()

    /**
     * 为WebSDK的前端JS实现注入核心脚本
     */
    fun setNativeScript(script: String)

    /**
     * 为WebSDK的前端packages实现注入核心样式
     */
    fun setNativeStyle(style: String)

    /**
     * 加载网络地址
     */
    fun loadUrl(url: String)

    /**
     * 重新加载
     */
    fun reload()

    /**
     * 移除javascript接口
     */
    fun removeJavascriptInterface(interfaceName: String)

    /**
     * 设置AppCache启用状态。
     *
     *
     * 注意：配合[setAppCachePath]使用
     */
    fun setAppCacheEnabled(enabled: Boolean)

    /**
     * 设置AppCache缓存目录
     *
     * @see setAppCacheEnabled
     */
    fun setAppCachePath(path: String)

    /**
     * Switches debug mode for this WebView on or off.
     */
    fun setDebugEnabled(enabled: Boolean)

    /**
     * 支持执行javascript。
     */
    fun setJavaScriptEnabled(enabled: Boolean)

    /**
     * 设置UA
     */
    fun setUserAgentString(userAgent: String)

    /**
     * 通过传递的[com.tencent.wemeet.sdk.appcommon.Variant] 设置webview
     */
    fun modifySettings(settings: Variant)

    /**
     * 停止加载
     */
    fun stopLoading()
}
