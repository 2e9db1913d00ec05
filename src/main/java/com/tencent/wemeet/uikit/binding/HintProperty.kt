/*
 * Exposes an EditText's hint as a property without keeping a copy, so a read returns whatever the
 * view currently holds.
 */
package com.tencent.wemeet.uikit.binding

import android.widget.EditText
import kotlin.reflect.KProperty

internal class HintProperty(private val lazyTextView: () -> EditText) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return lazyTextView().hint
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, hint: CharSequence) {
        lazyTextView().hint = hint
    }

}
