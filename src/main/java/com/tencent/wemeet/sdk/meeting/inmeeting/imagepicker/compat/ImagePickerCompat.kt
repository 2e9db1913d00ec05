package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compat

import android.os.Build

/** Platform checks of the picker's callers. */
object ImagePickerCompat {
    /** Android 10 (Q) or later: a picked item is read through its scoped-storage copy (androidQToPath). */
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
