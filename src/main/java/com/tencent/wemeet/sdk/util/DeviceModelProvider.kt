/*
 * Returns Build.MODEL, the device model string, whenever invoked as a function.
 */
package com.tencent.wemeet.sdk.util

import android.os.Build

internal object DeviceModelProvider : Function0<String> {

    fun readModel(): String {
        return Build.MODEL
    }

    override fun invoke(): String {
        return readModel()
    }
}
