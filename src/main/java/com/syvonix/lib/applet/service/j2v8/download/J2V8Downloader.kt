package com.syvonix.lib.applet.service.j2v8.download

import android.content.Context
import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.f.c.c0
import com.syvonix.lib.applet.f.c.e
import com.syvonix.lib.applet.f.c.f
import com.syvonix.lib.applet.f.d.d
import com.syvonix.lib.applet.f.d.n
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
        val request = a0.a_2().b(url).a()
        FinHttpManager.getInstance().okhttpClient.a(request).a(object : f {
            override fun onFailure(call: e, e: IOException) {
                FLog.e(TAG, "J2V8 download failed")
            }

            override fun onResponse(call: e, response: c0) {
                val j2v8Dir = ActivityUtils.getJ2V8Dir(context)
                val dir = File(j2v8Dir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val install = File(j2v8Dir, "j2v8Downloading")
                var success = false
                var sink: d? = null
                try {
                    if (install.exists()) {
                        install.delete()
                    }
                    sink = n.a(n.a(install))
                    val body = response.a()
                    if (body != null) {
                        sink.a(body.q())
                    }
                    sink.close()
                    success = true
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

    class UnzipCallback : InstallListener {
        override fun onSuccess() {
            FLog.d(TAG, "j2v8 unzip success")
        }

        override fun onFailure(msg: String?) {
            FLog.d(TAG, "j2v8 unzip failure")
        }

    }
}
