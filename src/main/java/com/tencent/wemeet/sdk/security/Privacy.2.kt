package com.tencent.wemeet.sdk.security

import android.os.Build

internal object Privacy {
    /**
     * Lazy so Build.MODEL is read once and reused.
     */
    val MODEL: String by lazy { Build.MODEL }
}
