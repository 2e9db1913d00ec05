/*
 * Returns Build.MANUFACTURER, the device maker string, whenever invoked as a function.
 */
package com.tencent.wemeet.sdk.util

import android.os.Build

internal object ManufacturerProvider : Function0<String> {

    fun readManufacturer(): String {
        return Build.MANUFACTURER
    }

    override fun invoke(): String {
        return readManufacturer()
    }
}
