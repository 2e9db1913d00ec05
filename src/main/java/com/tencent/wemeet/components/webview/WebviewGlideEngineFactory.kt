/*
 * Supplies WebviewGlideEngine objects as a function value; each invoke builds a new engine, while
 * instance is one reusable factory.
 */
package com.tencent.wemeet.components.webview

/**
 * 创建共享的WebviewGlideEngine实例
 */
internal class WebviewGlideEngineFactory : () -> WebviewGlideEngine {
    override fun invoke(): WebviewGlideEngine {
        return WebviewGlideEngine()
    }

    companion object {
        val instance = WebviewGlideEngineFactory()
    }
}
