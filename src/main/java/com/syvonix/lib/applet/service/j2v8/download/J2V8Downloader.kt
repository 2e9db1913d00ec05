/*
 * Downloads the J2V8 native library archive that matches the device CPU ABI, saves it to a
 * temporary file, and then moves and unzips it. download() takes its URL from getDownloadUrl() and
 * enqueues an asynchronous OkHttp call. A successful response is streamed to disk and then passed
 * to install(), which hands the archive to ZipUtils with a callback that only logs the outcome.
 * Network failures are only logged, and no retry is made.
 */
package com.syvonix.lib.applet.service.j2v8.download

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.FinHttpManager
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CpuUtils
import com.syvonix.lib.applet.utils.InstallListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.io.IOException

internal class J2V8Downloader(private val context: Context) {

    companion object {
        private const val TAG = "J2V8Downloader"

        private const val ARM64_V8A_SO = "arm64-v8a.zip"
        private const val ARMEABI_V7A_SO = "armeabi-v7a.zip"
        private const val X86_SO = "x86.zip"
        private const val X86_64_SO = "x86_64.zip"
    }

    /**
     * Maps the ABI reported by CpuUtils to one of four archive names. Any ABI not listed, for
     * example "mips", falls back to the arm64-v8a archive.
     */
    private fun getDownloadUrl(): String {
        val cpuAbi = CpuUtils.getCpuAbi()
        return "https://www-cdn.example/sdk/j2v8/" +
            when (cpuAbi) {
                "arm64-v8a" -> {
                    ARM64_V8A_SO
                }
                "armeabi-v7a" -> {
                    ARMEABI_V7A_SO
                }
                "x86" -> {
                    X86_SO
                }
                "x86_64" -> {
                    X86_64_SO
                }
                else -> {
                    ARM64_V8A_SO
                }
            }
    }

    fun download() {
        val url = getDownloadUrl()
        val request = Request.Builder().url(url).build()
        FinHttpManager.instance.getOkhttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                FLog.e(TAG, "J2V8 download failed")
            }

            // Runs on an OkHttp worker thread, so writing the file and unzipping it both happen
            // off the thread that called download().
            override fun onResponse(call: Call, response: Response) {
                val j2v8Dir = ActivityUtils.getJ2V8Dir(context)
                val dir = File(j2v8Dir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val install = File(j2v8Dir, "j2v8Downloading")
                var success = false
                var sink: BufferedSink? = null
                try {
                    // Any file left over from an earlier attempt is removed before writing starts.
                    if (install.exists()) {
                        install.delete()
                    }
                    sink = install.sink().buffer()
                    val body = response.body
                    // With no body the file stays empty, and whether it is installed then depends
                    // only on the status code.
                    if (body != null) {
                        sink.writeAll(body.source())
                    }
                    sink.close()
                    // Only reached after the whole body was written and the sink closed without
                    // throwing. It is then true only for a 2xx status, and any exception leaves it
                    // false, so install is skipped.
                    success = response.isSuccessful
                } catch (e: Throwable) {
                    FLog.e(TAG, "save j2v8 failed", e)
                } finally {
                    sink?.close()
                }
                if (success) {
                    install(install)
                }
            }
        })
    }

    /**
     * Renames the saved file to the j2v8Downloaded path, first deleting whatever exists there. It
     * then creates the unzip directory if needed and extracts into it. download() calls this after
     * a successful save.
     */
    fun install(file: File) {
        val j2v8Dir = ActivityUtils.getJ2V8Dir(context)
        val dir = File("${j2v8Dir}j2v8Downloaded")
        if (dir.exists()) {
            dir.delete()
        }
        file.renameTo(dir)
        val unzipDir = ActivityUtils.getJ2V8UnzipDir(context)
        val unzipFile = File(unzipDir)
        if (!unzipFile.exists()) {
            unzipFile.mkdirs()
        }
        ZipUtils.unzip(dir.path, unzipDir, null, null, null, UnzipCallback())
    }

    /**
     * Both outcomes are only logged, so no caller learns whether extraction worked.
     */
    class UnzipCallback : InstallListener {
        override fun onSuccess() {
            FLog.d(TAG, "j2v8 unzip success")
        }

        override fun onFailure(msg: String?) {
            FLog.d(TAG, "j2v8 unzip failure")
        }

    }
}
