/*
 * Reads Settings.System.ANDROID_ID through the supplied context's content resolver each time it is
 * invoked, with no caching or fallback.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.provider.Settings

// Reads the Android id through the given context.
internal class DeviceIdProvider(
    private val context: Context,
) : Function0<String> {

    fun readAndroidId(): String {
        return Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
    }

    override fun invoke(): String {
        return readAndroidId()
    }
}
