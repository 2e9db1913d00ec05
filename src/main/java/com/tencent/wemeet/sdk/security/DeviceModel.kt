package com.tencent.wemeet.sdk.security

import android.os.Build

/**
 * The device's model name, read once; callers match it against model lists (sensor, keyboard and
 * emulator checks).
 */
object DeviceModel {
    val model: String by lazy { Build.MODEL.orEmpty() }

    @JvmName("readModel")
    fun getModel(): String = model
}
