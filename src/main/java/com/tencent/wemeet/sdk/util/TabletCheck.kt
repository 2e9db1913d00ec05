/*
 * Returns "true" or "false" by whether the app context's screen size class is at least large.
 */
package com.tencent.wemeet.sdk.util

import android.content.res.Configuration
import com.tencent.wemeet.sdk.app.AppContextHolder

internal object TabletCheck : Function0<String> {

    fun checkTablet(): String {
        val context = AppContextHolder.requiredContext()
        // Masking keeps only the size bits, and xlarge also passes the >= test.
        return ((context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE).toString()
    }

    override fun invoke(): String {
        return checkTablet()
    }
}
