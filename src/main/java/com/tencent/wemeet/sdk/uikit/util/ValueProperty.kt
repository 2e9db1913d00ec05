package com.tencent.wemeet.sdk.uikit.util

/**
 * 可读写值的propertyValue
 *
 * @param V 值的类型
 */
interface ValueProperty<V> {

    /**
     * Read and written by DelegateAdapter when the property is used as a Kotlin delegate.
     */
    var value: V

}
