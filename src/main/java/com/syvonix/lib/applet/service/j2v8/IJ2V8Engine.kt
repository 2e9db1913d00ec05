package com.syvonix.lib.applet.service.j2v8

import android.webkit.ValueCallback
import androidx.annotation.Keep
import com.syvonix.lib.applet.service.IJSEngine

/**
 * j2v8引擎接口（用于java调用js）
 */
interface IJ2V8Engine : IJSEngine {
    /**
     * 执行JavaScript脚本
     *
     * @param script
     * @param callback
     */
    fun executeJavaScript(
        script: String,
        sourceName: String?,
        callback: ValueCallback<String>? = null
    )

    /**
     * 创建音频数据的buffer
     * @param size
     */
    @Keep
    fun createAudioDataBuffer(size: Int)

    /**
     * 将音频的数据注入到引擎内部
     * @param buffer
     */
    @Keep
    fun injectAudioDataBuffer(target: String, buffer: ByteArray, isLastFrame: Boolean)

    /**
     * 释放音频数据的buffer
     */
    @Keep
    fun releaseAudioDataBuffer()

}
