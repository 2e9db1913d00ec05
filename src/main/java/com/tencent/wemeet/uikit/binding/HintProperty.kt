package com.tencent.wemeet.uikit.binding

import android.widget.EditText
import kotlin.reflect.KProperty

/**
 * No value is kept here; reads and writes go straight to the EditText hint.
 */
internal class HintProperty(private val lazyTextView: () -> EditText) {

    fun getHint(thisRef: Any, property: KProperty<*>): CharSequence {
        return lazyTextView().hint
    }

    fun setHint(thisRef: Any, property: KProperty<*>, hint: CharSequence) {
        lazyTextView().hint = hint
    }

}
