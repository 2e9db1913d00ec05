package com.tencent.wemeet.sdk.util

import android.os.Build
import java.util.Locale

object FeatureSwitches {
    /**
     * Compares Build.BRAND, lowercased in the default locale, with either of two brand strings.
     */
    fun isHonorOrHuawei(): Boolean = Build.BRAND.lowercase(Locale.getDefault()) == "honor"
            || Build.BRAND.lowercase(Locale.getDefault()) == "huawei"

    private val specialModels = arrayListOf("LYA-AL00")

    fun isInSpecialModels(model: String) = specialModels.contains(model)

    /**
     * The match is exact and case-sensitive against a single model string.
     */
    fun isInSecondModelList(model: String): Boolean {
        val modelList = arrayOf("TAH-AN00m")
        return modelList.contains(model)
    }

    /** On: the album pickers read picked files through Glide's cache on Android 10 (SendImageButton checks the version). */
    fun isCacheEngineFixEnabled(): Boolean = true
}
