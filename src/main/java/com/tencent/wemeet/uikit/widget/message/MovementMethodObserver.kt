/*
 * Property delegate that, after each change its base class reports, sets the new movement method
 * on the message's tvMessage text view; a null value is passed on as null.
 */
package com.tencent.wemeet.uikit.widget.message

import android.text.method.MovementMethod
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.ChangeDetectingProperty
import kotlin.reflect.KProperty

class MovementMethodObserver(val thisRef: MovementMethod?, private val message: WMMessage) :
    ChangeDetectingProperty<MovementMethod?>(thisRef) {

    override fun afterChange(property: KProperty<*>, oldValue: MovementMethod?, newValue: MovementMethod?) {
        message.findViewById<TextView>(R.id.tvMessage)!!.movementMethod = newValue
    }
}
