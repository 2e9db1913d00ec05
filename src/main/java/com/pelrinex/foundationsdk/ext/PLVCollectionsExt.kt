/*
 * Adds a Long selector over each element in a loop; empty input gives 0.
 */
@file:JvmName("PLVCollectionsExt")

package com.pelrinex.foundationsdk.ext

/**
 * [Iterable.sumOf]的兼容实现
 */
internal inline fun <T> Iterable<T>.sumOf(selector: (T) -> Long): Long {
    var sum: Long = 0
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
