/*
 * Holds the asset path of one number font and builds its Typeface from the application's assets on
 * first access, reusing it afterwards.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Typeface
import com.tencent.wemeet.sdk.app.AppContextHolder
import java.io.File

object FontAssetPaths {
    val cloudNumberFontAssetPath = "fonts" + File.separator + "TCloudNumber-Regular.ttf"

    val cloudNumberTypeface: Typeface by lazy {
        Typeface.createFromAsset(AppContextHolder.getApplication().assets, cloudNumberFontAssetPath)
    }
}
