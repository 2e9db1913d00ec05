package com.syvonix.lib.applet.utils

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
import com.syvonix.lib.applet.feature.FtpkgCache

/**
 * The runtime's entry to its crypto core: the one process-wide core manager (the one FtpkgCache
 * opens packages with), under the names its callers use. Content encoding (SM/AES), SM2 keys,
 * key decoding and digests are the core manager's own methods.
 */
class CryptoUtil private constructor() {

    companion object {

        /** The shared core manager. */
        @JvmStatic
        val coreManager: FinClipSDKCoreManager
            get() = FtpkgCache.getSdkManager()

        @get:JvmName("instanceOf")
        val instance: FinClipSDKCoreManager
            get() = coreManager

        @JvmStatic
        fun getInstance(): FinClipSDKCoreManager = coreManager

        @JvmStatic
        fun instance(): FinClipSDKCoreManager = coreManager

        @JvmStatic
        fun getSdkCoreManager(): FinClipSDKCoreManager = coreManager
    }
}
