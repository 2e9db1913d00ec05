/*
 * Reports whether the app runs under Android's scoped storage: below Q both checks return false,
 * and from Q on scoped storage means the legacy external-storage mode is off.
 */
package com.tencent.wemeet.sdk.util

import android.os.Build
import android.os.Environment

/** 分区存储 */
object StorageModeHelper {

    /**
     * 是否处于 legacy 模式
     */
    fun isLegacyExternalStorage(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.isExternalStorageLegacy()
        } else {
            false
        }
    }

    /** 是否处于分区存储 */
    fun isScopedStorage(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLegacyExternalStorage()
    }

}
