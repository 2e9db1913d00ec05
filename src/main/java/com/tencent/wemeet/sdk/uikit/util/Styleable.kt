/*
 * Holds the list of attribute bindings a view registers; create returns an instance backed by
 * StyleableBindingList.
 */
package com.tencent.wemeet.sdk.uikit.util

interface Styleable {
    companion object {
        fun create() : Styleable = StyleableBindingList()
    }

    val styleableBindings: MutableList<StyleableBinding>

    fun addBinding(binding: StyleableBinding)
}
