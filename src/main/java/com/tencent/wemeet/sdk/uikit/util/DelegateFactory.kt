/*
 * Wraps a typed ValueProperty in a DelegateAdapter, casting both sides to fit its Any-typed
 * signatures.
 */
package com.tencent.wemeet.sdk.uikit.util

/**
 * delegate的生成工厂
 */
internal object DelegateFactory {

    fun <V> create(p: ValueProperty<V>): ObservableDelegate<Any, V> {
        return DelegateAdapter(p as ValueProperty<Any?>) as ObservableDelegate<Any, V>
    }
}
