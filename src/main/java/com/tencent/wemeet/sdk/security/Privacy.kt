package com.tencent.wemeet.sdk.security

import com.tencent.wemeet.sdk.util.DeviceInfo2

/**
 * The model value is read once and cached for the life of the process.
 */
internal object Privacy {
    /**
     *  Device model, read once on first access.
     */
    val MODEL: String by lazy {
        DeviceInfo2.getDeviceModel()
    }
}
