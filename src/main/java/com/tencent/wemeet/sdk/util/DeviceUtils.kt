package com.tencent.wemeet.sdk.util

import android.content.Context
import android.content.res.Configuration

object DeviceUtils {
    /** Whether the context's current configuration is portrait. */
    fun isOrientationPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
