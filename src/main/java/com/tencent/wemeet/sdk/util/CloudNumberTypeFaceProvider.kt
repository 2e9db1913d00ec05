/*
 * Builds a Typeface from the app's assets at FontAssetPaths.cloudNumberFontAssetPath each time it
 * is invoked, with no caching here.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Typeface
import com.tencent.wemeet.sdk.app.AppContextHolder

internal object CloudNumberTypeFaceProvider : Function0<Typeface> {

    fun createCloudNumberTypeface(): Typeface {
        return Typeface.createFromAsset(AppContextHolder.requiredContext().assets, FontAssetPaths.cloudNumberFontAssetPath)
    }

    override fun invoke(): Typeface {
        return createCloudNumberTypeface()
    }
}
