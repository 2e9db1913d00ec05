/*
 * Measures an Intent's extras by writing them into a Parcel and logs the byte count. When the
 * count reaches the limit, it also reports sticky statistics. It then swaps the Intent's extras
 * for a copy read back from that same Parcel through reflection.
 */
package com.tencent.wemeet.sdk.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object IntentBundleChecker {
    private fun intentToString(intent: Intent): String {
        // Falls back to the throwable's text, so a failing toString cannot abort the size report.
        return try {
            intent.toString()
        } catch (throwable: Throwable) {
            throwable.toString()
        }
    }

    /**
     * 检测 Intent Bundle 大小
     * 当 Intent Bundle 大小不小于 300k 时打印警告，并上报数据
     *
     * @param intent   要检测 Intent 对象
     * @param caller   调用方式的描述，便于日志排查
     */
    fun checkIntentSize(intent: Intent, caller: String) {
        // Intents without extras are skipped, and no Parcel is obtained for them.
        val bundle = intent.extras ?: return
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        val size = parcel.dataSize()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "size = $size", null, "unknown_file", "unknown_method", 0)
        // 307200 is 300 × 1024 bytes, so a bundle of exactly 307200 bytes already triggers the
        // warning.
        if (size >= 307200) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "intent data is larger than 300k caller = $caller", null, "unknown_file", "unknown_method", 0)
            val data = mapOf(
                "intent_msg" to intentToString(intent),
                "bundle_size" to size.toString(),
                "caller" to caller
            )
            Statistics.statSticky("meeting_intent_large_warning", data)
        }
        try {
            val extras = intent.javaClass.getDeclaredField("mExtras")
            extras.isAccessible = true
            // Rewinds to the start so the Bundle is rebuilt from the bytes just written; the copy
            // uses this class's class loader.
            parcel.setDataPosition(0)
            val extrasBundle = Bundle.CREATOR.createFromParcel(parcel)
            extrasBundle.classLoader = IntentBundleChecker::class.java.classLoader
            extras.set(intent, extrasBundle)
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(1, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }

        parcel.recycle()
    }
}
