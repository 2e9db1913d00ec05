package com.tencent.wemeet.sdk.util.constant

import android.content.Context
import java.io.File

object PathConstants {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: PathConstants get() = this


    private fun externalCacheDir(context: Context) = context.externalCacheDir

    private fun internalFilesDir(context: Context) = context.filesDir

    private fun internalCacheDir(context: Context) = context.cacheDir

    /**
     * Logs live under filesDir, not the cache directory.
     */
    fun logDir(context: Context) = File(internalFilesDir(context), "Global/Logs/")

    fun filesDir(context: Context) = internalFilesDir(context)

    fun cacheDir(context: Context) = internalCacheDir(context)

    /**
     * externalCacheDir is null when shared storage is unavailable; File then yields the relative
     * path "share_logo".
     */
    fun shareLogoDir(context: Context) = File(externalCacheDir(context), "share_logo")

    fun tempDir(context: Context) = File(internalFilesDir(context), "Temp")

    /** Copies of the images a web page picked (chooseImage), named choose_image_<id>. */
    fun getChooseImageDir(context: Context) = File(internalFilesDir(context), "ChooseImage")

}
