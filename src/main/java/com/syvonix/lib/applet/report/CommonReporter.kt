/*
 * Sends an occasional usage report to a remote collection endpoint. scheduleReport checks a
 * persisted timestamp, waits a random few seconds, then waits for the thread's queue to go idle
 * before building the record off that thread. getRecord gathers app and device details, and upload
 * signs and posts them. The stored timestamp is the only state shared between runs, and upload
 * rewrites it.
 */
package com.syvonix.lib.applet.report

import android.app.Application
import android.os.Build
import android.os.Looper
import android.util.Base64
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.DeviceIdProvider
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.ext.windowWidth
import com.syvonix.lib.applet.modules.report.model.CommonAppInfo
import com.syvonix.lib.applet.modules.report.model.CommonReportRecord
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.net.FinHttpManager
import com.syvonix.lib.applet.utils.CryptoUtil
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.PreferenceDelegate
import java.io.IOException
import java.util.Locale
import java.util.UUID

class CommonReporter(private val app: Application) {
    /**
     * Persisted through PreferenceDelegate, so the seven-day window survives process restarts; 0
     * means no report has been sent yet.
     */
    private var lastReportTime: Long by PreferenceDelegate(app, "lastCommonReportTime", 0L)
    private val deviceManager by lazy { DeviceIdProvider(app) }
    private val mediaTypeJson by lazy { "application/json; charset=utf-8".toMediaTypeOrNull() }

    fun scheduleReport() {
        // 7*24*3600*1000 = 604,800,000 ms, which still fits in an Int. A report sent at time T
        // therefore blocks new reports until T + 604,800,000.
        if (lastReportTime > 0 && System.currentTimeMillis() - lastReportTime < 7 * 24 * 3600 * 1000) return
        // 随机延迟 2~10 秒后，在主线程空闲时上报
        val delayTime = (2..10).random() * 1000L
        MainThreadHandler.getHandler().postDelayed({
            // The idle handler goes on the queue of the thread that runs the posted runnable, so
            // the work starts only once that queue has nothing pending.
            Looper.myQueue().addIdleHandler {
                doAsync {
                    getRecord().upload()
                }
                // Returning false removes the idle handler after its first run, so each schedule
                // yields at most one upload.
                false
            }
        }, delayTime)
    }

    private fun CommonReportRecord.upload() {
        // When decodeBase64 yields null, the record is dropped silently and the timestamp stays
        // unchanged.
        val host = "".decodeBase64() ?: return
        val jsonStr = gSon.toJson(this)
        val sm = CryptoUtil.getSdkCoreManager()
        // The uppercase digest of the JSON body feeds into the sign parameter as apiKey, which
        // ties the URL signature to this exact body.
        val hash = sm.messageDigestBySM(jsonStr).uppercase(Locale.getDefault())
        val nonce = UUID.randomUUID().toString()
        val time = System.currentTimeMillis()
        // 签名：对 nonce、时间戳和记录摘要再做一次摘要
        val endpoint =
            "$host/api/v1/teamwork/data/common/collect?nonce=$nonce&timestamp=$time&sign=" +
                    sm.messageDigestBySM("nonce=$nonce&timestamp=$time&apiKey=$hash").uppercase(
                        Locale.getDefault()
                    )
        val request = Request.Builder()
            .url(endpoint)
            .post(gSon.toJson(this).toRequestBody(mediaTypeJson))
            .build()
        // The timestamp is set before the call is enqueued, and the callback never resets it, so
        // the window starts whatever the request's outcome.
        lastReportTime = System.currentTimeMillis()
        FinHttpManager.instance.getOkhttpClient().newCall(request).enqueue(ReportCallback())
    }

    private fun getRecord(): CommonReportRecord {
        // The screen field puts height first, so 2340 high and 1080 wide gives "2340*1080".
        return CommonReportRecord(
            CommonAppInfo(
                DeviceUtils.getAppName(app).orEmptyString(),
                DeviceUtils.getAppVersion(app).orEmptyString(),
                DeviceUtils.getAppBundle(app).orEmptyString(),
                "2.47.9"
            ),
            DeviceInfo(
                deviceManager.getDeviceId(),
                "Android",
                Build.VERSION.RELEASE,
                Build.BRAND,
                Build.MODEL,
                "${app.windowHeight()}*${app.windowWidth()}"
            ),
            System.currentTimeMillis()
        )
    }

    /**
     * Returns null when the prefix check fails. Otherwise it strips the given text and decodes the
     * rest as UTF-8.
     */
    private fun String.decodeBase64(): String? {
        return if (startsWith(""))
            Base64.decode(replace("", ""), Base64.DEFAULT)
                .let { String(it, Charsets.UTF_8) }
        else
            null
    }

    /**
     * Both callbacks ignore their arguments, so failures and responses have no effect on the
     * reporter.
     */
    class ReportCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
        }
    }

    companion object
}
