/*
 * Lets subclasses react in afterChange only when a new value differs by equals from the stored
 * one, since a false result from beforeChange vetoes the write.
 */
package com.tencent.wemeet.uikit.binding

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class ChangeDetectingProperty<V>(initialValue: V) : ObservableProperty<V>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return oldValue != newValue
    }

}
