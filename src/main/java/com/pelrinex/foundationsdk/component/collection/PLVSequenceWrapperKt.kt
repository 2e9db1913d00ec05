/*
 * Gives sequence wrappers of comparable elements max, min and sorted by first copying the elements
 * into a mutable list; sorted wraps its result again.
 */
@file:JvmName("PLVSequenceWrapperKt")

package com.pelrinex.foundationsdk.component.collection

fun <T : Comparable<T>> PLVSequenceWrapper<T>.max(): T? = toMutableList().max()
fun <T : Comparable<T>> PLVSequenceWrapper<T>.min(): T? = toMutableList().min()
fun <T : Comparable<T>> PLVSequenceWrapper<T>.sorted(): PLVSequenceWrapper<T> = PLVSequenceWrapper.wrap(toMutableList().sorted())
