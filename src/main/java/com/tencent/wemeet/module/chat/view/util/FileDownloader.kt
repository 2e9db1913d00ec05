/*
 * Downloads a URL into Glide's cache and returns the cached File, blocking the calling thread
 * until Glide finishes. Any failure, including a timeout, is logged and reported as null.
 */
package com.tencent.wemeet.module.chat.view.util

import android.content.Context
import android.os.Build

import com.bumptech.glide.Glide
import com.tencent.wemeet.sdk.util.FeatureSwitches
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.io.File
import java.util.concurrent.TimeUnit

object FileDownloader {

    fun downloadFile(context: Context, url: String): File? = try {
        val target = Glide.with(context)
            .downloadOnly()
            .load(url)
            .submit()
        try {
            // 特定设备在 API 29 上最多等待 1 秒
            if (FeatureSwitches.isHonorOrHuawei() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // A timeout throws TimeoutException, which the outer catch turns into null.
                target.get(1000, TimeUnit.MILLISECONDS)
            } else {
                target.get()
            }
        } finally {
            // This runs on success and on failure, so the request is released even when get
            // throws.
            Glide.with(context).clear(target)
        }
    } catch (e: Exception) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        null
    }
}
