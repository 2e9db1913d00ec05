/*
 * Declares the getValue and setValue operators that let an implementation serve as a Kotlin
 * property delegate.
 */
package com.tencent.wemeet.sdk.uikit.util

import kotlin.reflect.KProperty

interface ObservableDelegate<in T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
