package com.tencent.wemeet.sdk.util

import android.graphics.Typeface
import java.io.File

object FontAssetPaths {
    private val typefacePath = "fonts" + File.separator + "TCloudNumber-Regular.ttf"

    /**
     * Loaded once on first access. It needs the application to be set, or the !! throws.
     */
    val cloudNumberTypeface: Typeface by lazy {
        Typeface.createFromAsset(EnvironmentUtil.getApplication()!!.assets, typefacePath)
    }
}
