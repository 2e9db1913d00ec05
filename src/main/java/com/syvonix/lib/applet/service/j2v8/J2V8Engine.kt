package com.syvonix.lib.applet.service.j2v8

import android.webkit.ValueCallback
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.jsbridge.IJSExecutor
import com.syvonix.lib.applet.jsbridge.JSInterface
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The applet's service layer on the script engine. Everything that touches the runtime runs on
 * the engine's one thread; the applet reaches the native side through the object ServiceJSCore
 * (invokeHandler, publishHandler), answered by the bridge through [JSInterface].
 */
open class J2V8Engine(host: Host, private val jsBridge: IJSBridge) : IJSExecutor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "V8-Service") }
    private val jsInterface = JSInterface(host, jsBridge)
    private var v8: V8? = null

    /**
     * Creates the runtime and binds the bridge; [extensionApis] are the host app's API names the
     * framework exposes to the applet.
     */
    fun startEngine(extensionApis: Array<String>) {
        executor.execute {
            val runtime = V8.createV8Runtime("global")
            val core = V8Object(runtime)
            core.registerJavaMethod(JavaCallback { _, params ->
                jsInterface.invokeHandler(params.getString(0), params.getString(1), params.getInteger(2))
            }, "invokeHandler")
            core.registerJavaMethod(JavaVoidCallback { _, params ->
                jsInterface.publishHandler(params.getString(0), params.getString(1), params.getString(2))
            }, "publishHandler")
            runtime.add("ServiceJSCore", core)
            core.release()
            runtime.executeVoidScript("var __fcjs_extension_apis = ${JSONArray(extensionApis.toList())};")
            v8 = runtime
        }
    }

    /** Runs a script file of the package; the callback gets null on success, else the error. */
    fun loadJsFile(file: File, callback: ValueCallback<String?>? = null) {
        executor.execute {
            val error = runCatching { v8!!.executeVoidScript(file.readText(), file.name, 1) }
                .exceptionOrNull()
            if (error != null) FLog.e(jsBridge.getBridgeTag(), "loadJsFile failed for file: ${file.name}", error)
            callback?.onReceiveValue(error?.message)
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        if (executor.isShutdown) return
        executor.execute {
            val runtime = v8 ?: return@execute
            val result = runCatching { runtime.executeScript(script.removePrefix("javascript:")) }
                .onFailure { FLog.e(jsBridge.getBridgeTag(), "executeJavaScript failed: $script", it) }
                .getOrNull()
            valueCallback?.onReceiveValue(result?.toString())
        }
    }

    open fun invokeCallbackHandler(callbackId: String?, result: String?) {
        executeJavaScript("javascript:ServiceJSBridge.invokeCallbackHandler($callbackId,$result)")
    }

    fun subscribeHandler(event: String, params: String, viewId: Int? = null) {
        val target = if (viewId == null) "" else ",$viewId"
        executeJavaScript("javascript:ServiceJSBridge.subscribeHandler('$event',$params$target)")
    }

    /**
     * Hands the entries read from a zip (readZipEntry with a list of entries) to the service layer
     * as the event [event]: {"id", "entries": {path: {"encoding", "data"}}}. Text data stays a
     * string; binary data (a byte array) goes as the list of its byte values.
     */
    fun postZipEntries(event: String, entries: List<Triple<String, Any, String>>, id: String) {
        val map = JSONObject()
        entries.forEach { (path, data, encoding) -> map.put(path, zipEntryJson(data, encoding)) }
        subscribeHandler(event, JSONObject().put("id", id).put("entries", map).toString())
    }

    /** The same for a whole zip read with one [encoding] (readZipEntry with "all"). */
    fun postZipEntryMap(event: String, entries: Map<String, Any>, encoding: String, id: String) {
        val map = JSONObject()
        entries.forEach { (path, data) -> map.put(path, zipEntryJson(data, encoding)) }
        subscribeHandler(event, JSONObject().put("id", id).put("entries", map).toString())
    }

    private fun zipEntryJson(data: Any, encoding: String): JSONObject {
        val value = if (data is ByteArray) JSONArray(data.map { it.toInt() and 0xff }) else data
        return JSONObject().put("encoding", encoding).put("data", value)
    }

    open fun destroy() {
        if (executor.isShutdown) return
        executor.execute {
            v8?.release()
            v8 = null
        }
        executor.shutdown()
    }

    /** Frames handed to the service by name ([putBuffer]); each buffer holds at least [bufferSize] bytes. */
    private val buffers = HashMap<String, ByteArray>()
    private var bufferSize = 0

    fun ensureBufferSize(size: Int) {
        if (!executor.isShutdown) executor.execute { bufferSize = maxOf(bufferSize, size) }
    }

    /**
     * Copies a [width] x [height] frame into the buffer [target] and hands it to the service as the
     * event "<target>FrameListener" ({width, height, data}: the byte values, as [postZipEntries] sends binary data).
     */
    fun putBuffer(target: String, data: ByteArray, width: Int, height: Int) {
        if (executor.isShutdown) return
        executor.execute {
            val size = maxOf(bufferSize, data.size)
            val buffer = buffers[target]?.takeIf { it.size >= size } ?: ByteArray(size).also { buffers[target] = it }
            data.copyInto(buffer)
            val bytes = JSONArray()
            for (i in data.indices) bytes.put(buffer[i].toInt() and 0xff)
            subscribeHandler("${target}FrameListener", JSONObject().put("width", width).put("height", height).put("data", bytes).toString())
        }
    }

    fun releaseBuffers() {
        if (!executor.isShutdown) executor.execute {
            buffers.clear()
            bufferSize = 0
        }
    }
}
