/*
 * Adapts any ValueProperty into a property delegate, so reads and writes of the delegated property
 * go straight to the wrapped property's value.
 */
package com.tencent.wemeet.sdk.uikit.util

import kotlin.reflect.KProperty

/**
 * 对属性委托对象的适配器--统一转换为ObservableDelegate<Any, Any?>
 */
internal class DelegateAdapter(val property: ValueProperty<Any?>) : ObservableDelegate<Any, Any?> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        this.property.value = value
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return this.property.value
    }

}
