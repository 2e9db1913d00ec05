/*
 * Property delegate that, on each assignment, sets the new drawable as the right compound drawable
 * of the button's text view, sized to its intrinsic bounds.
 */
package com.tencent.wemeet.uikit.widget.button

import android.graphics.drawable.Drawable
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RightDrawableObserver(val thisRef: Any?, initialValue: Drawable?, private val button: WMStatefulButton) :
    ObservableProperty<Drawable?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Drawable?, newValue: Drawable?) {
        button.getTextView().setRightCompoundDrawablesWithIntrinsicBounds(newValue)
    }
}
