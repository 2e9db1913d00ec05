/*
 * Records camera preview frames for the script engine, using a dedicated Looper thread that
 * receives the frames posted by addFrame. When the engine is a J2V8AsyncEngine, each frame goes
 * straight into the engine's "camera" buffer. Otherwise each frame is appended to a temp cache
 * file, exposed as a temp URL carrying its offset and size, and queued. takeNextFrame takes one
 * queued URL and sends it as a cameraFrameListener event. start must run before addFrame, and stop
 * posts a quit message to the loop thread and deletes the cache file a second later.
 */
package com.syvonix.lib.applet.camera4

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.StatFs
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainThreadHandler
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.thread
import org.json.JSONObject

class CameraFrameRecorder(
    private val host: Host,
    private val event: String
) {
    private val activity: FragmentActivity = host.activity
    /**
     * Holds URL, width and height entries. The loop thread fills it and takeNextFrame threads
     * drain it, so it is a blocking deque shared across threads.
     */
    private val urlQueue = LinkedBlockingDeque<Triple<String, Int, Int>>()
    /**
     * Stays null until the loop thread has created it, and is null again once the stop message is
     * handled. In those windows addFrame and stop post nothing.
     */
    private var handler: Handler? = null
    private var cacheFile: File? = null
    /**
     * Free space of the data directory, captured at start. The cache file may grow to half of it.
     */
    private var availableBytes = 0L
    /**
     * Largest frame width and height the engine buffer has been sized for so far.
     */
    private var bufferWidth = 0
    private var bufferHeight = 0
    private var useEngineBuffer = false
    var running: Boolean = false
        private set
    @Volatile
    private var cacheStream: FileOutputStream? = null

    fun stop() {
        // An arg1 of -1 marks the stop message. It runs on the loop thread after any frame
        // messages already queued.
        handler?.obtainMessage()?.apply {
            arg1 = -1
            sendToTarget()
        }
        running = false

        // The file is deleted from the main thread 1000 ms later, independent of when the loop
        // thread closes the stream.
        MainThreadHandler.getHandler().postDelayed({
            cacheFile?.delete()
        }, 1000)
    }

    private fun startFrameLoop() {
        thread {
            // Looper.prepare gives this thread its own looper so the Handler below binds to it.
            // Looper.loop at the end blocks until that looper quits.
            Looper.prepare()
            val threadLooper = Looper.myLooper() ?: return@thread
            handler = object : Handler(threadLooper) {
                override fun handleMessage(msg: Message) {
                    if (msg.arg1 == -1) {
                        if (host.jsEngine is J2V8AsyncEngine) {
                            (host.jsEngine as J2V8AsyncEngine).releaseBuffers()
                        }
                        cacheStream?.apply {
                            cacheStream = null
                            close()
                        }
                        // The handler is cleared before the looper quits, so later addFrame or
                        // stop calls find null and post nothing.
                        handler?.apply {
                            handler = null
                            looper.quit()
                        }
                        return
                    }

                    val buffer = msg.obj as? ByteArray
                    val deviceOrientation = msg.data.getInt("deviceOrientation")
                    val width = msg.data.getInt("width")
                    val height = msg.data.getInt("height")
                    // On this path the cache file, the size limit and the URL queue are all
                    // bypassed.
                    if (host.jsEngine is J2V8AsyncEngine) {
                        buffer?.let {
                            sendFrameToEngine(it, width, height)
                        }
                        return
                    }

                    val length = cacheFile?.length() ?: 0L
                    // Example: with 8 GB free at start, frames are rejected once the file reaches
                    // 4 GB. Each rejected frame sends a fail event and is not written.
                    if (length >= availableBytes / 2) {
                        val payload = JSONObject()
                        payload.put("errMsg", "$event:fail frame cache is up to limit")
                        sendFrameEvent(payload)
                        return
                    }

                    buffer?.let {
                        cacheStream?.write(it)
                        cacheStream?.flush()
                        // Gives the offset where this frame starts. Example: after three
                        // 460,800-byte frames the fourth brings the length to 1,843,200, so skip
                        // is 1,382,400.
                        val skip = (cacheFile?.length() ?: 0L) - it.size

                        cacheFile?.apply {
                            // 将临时文件更换为临时url，资源可以通过url来访问
                            val tmpParams = arrayOf(
                                "skip" to skip.toString(),
                                "length" to it.size.toString(),
                                "deviceOrientation" to deviceOrientation.toString(),
                                "originWidth" to width.toString(),
                                "originHeight" to height.toString(),
                                "width" to width.toString(),
                                "height" to height.toString(),
                                "event" to event
                            )
                            val url = FinFileResourceUtil.createTempUrl(this, *tmpParams)
                            urlQueue.put(Triple(url, width, height))

                            // Skip is 0 only for the first frame written after start emptied the
                            // file, so that frame is sent without any caller request.
                            if (skip == 0L) {
                                takeNextFrame(null)
                            }
                        }
                    }
                }
            }
            Looper.loop()
        }
    }

    private fun sendFrameEvent(payload: JSONObject) {
        host.sendToServiceJSBridge("cameraFrameListener", payload.toString(), 0, null)
    }

    @Throws(FileNotFoundException::class)
    fun start() {
        if (running) {
            return
        }

        // Decided once per start and used by addFrame, while handleMessage re-checks the engine
        // type on every message.
        useEngineBuffer = host.jsEngine is J2V8AsyncEngine
        if (!useEngineBuffer) {
            val tmpFile =
                FinFileResourceUtil.getTempFinFile(activity, host.appConfig, "cameraframe.tmp")
            if (tmpFile.exists()) {
                tmpFile.delete()
            }

            // The stream opens in append mode, but the old file was just deleted, so offsets begin
            // at 0.
            cacheStream = FileOutputStream(tmpFile, true)
            cacheFile = tmpFile
            availableBytes = StatFs(Environment.getDataDirectory().absolutePath).availableBytes
            urlQueue.clear()
        }
        running = true
        startFrameLoop()
    }

    private fun sendFrameToEngine(frame: ByteArray?, width: Int, height: Int) {
        val jsEngine = host.jsEngine as J2V8AsyncEngine
        frame?.let {
            jsEngine.putBuffer("camera", it, width, height)
        }
    }

    fun addFrame(frame: ByteArray, width: Int, height: Int) {
        if (useEngineBuffer) {
            val jsEngine = host.jsEngine as J2V8Engine
            if (width > bufferWidth || height > bufferHeight) {
                // Example: 640x480 requests 1,228,800 bytes at 4 bytes per pixel. The buffer grows
                // only when width or height exceeds the recorded maximum.
                jsEngine.ensureBufferSize(width * height * 4)
                bufferWidth = width
                bufferHeight = height
            }
        }

        handler?.obtainMessage()?.apply {
            obj = frame
            val bundle = Bundle()
            bundle.putInt("width", width)
            bundle.putInt("height", height)
            // Orientation is read on the caller's thread at the moment the frame is added.
            bundle.putInt("deviceOrientation", activity.screenOrientation())
            data = bundle
            sendToTarget()
        }
    }

    fun takeNextFrame(callback: ICallback?) {
        thread {
            // 初始化超时10次定时器
            for (i in 0 until 10) {
                // Sleeps only while the queue is empty, so it waits at most about 2 s (10 × 200
                // ms) and stops waiting once a URL is present.
                if (urlQueue.isEmpty()) {
                    Thread.sleep(200)
                }
            }

            // If the queue is still empty after the wait, no event is sent and the callback is
            // never called.
            val (url, width, height) = urlQueue.poll() ?: return@thread
            val payload = JSONObject()
            payload.put("url", url)
            payload.put("width", width)
            payload.put("height", height)
            sendFrameEvent(payload)
            activity.runOnUiThread {
                // Runs on the UI thread after the event is sent. It is skipped for a null
                // callback, other callback types, or one already completed.
                if (callback != null && callback is ApiCallbacks.ApiCallback && !callback.isCompleted()) {
                    callback.onSuccess(apiOk("cameraFrameListenerRemove"))
                }
            }
        }
    }

    companion object
}
