/*
 * Reads DialogFragment's static SAVED_SHOWS_DIALOG field by reflection and returns it when it is a
 * String. It returns null when the value is not a String, and an empty string after logging any
 * exception.
 */
package com.tencent.wemeet.sdk.base

import androidx.fragment.app.DialogFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object BaseBottomSheetFragmentSavedShowsDialog2 :
    () -> String? {
    override fun invoke(): String? {
        return try {
                val field = DialogFragment::class.java.getDeclaredField("SAVED_SHOWS_DIALOG")
                field.isAccessible = true
                val get = field.get(null)
                if (get is String) get else null
            }catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            ""
        }
    }

}
