/*
 * Keeps bindings in an ArrayList in registration order, allowing duplicates; styleableBindings
 * returns that same list, not a copy.
 */
package com.tencent.wemeet.sdk.uikit.util

class StyleableBindingList: Styleable {
    val bindings = arrayListOf<StyleableBinding>()

    override val styleableBindings: MutableList<StyleableBinding>
        get() = bindings

    override fun addBinding(binding: StyleableBinding) {
        bindings.add(binding)
    }
}
