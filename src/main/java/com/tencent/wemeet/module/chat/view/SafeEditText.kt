/*
 * EditText whose touch dispatch does not throw: any Exception from the normal dispatch is logged
 * and the event is reported as not consumed.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "chat")
class SafeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            // Returning false tells the parent that this view did not handle the event, instead of
            // letting the exception propagate.
            false
        }
    }
}
