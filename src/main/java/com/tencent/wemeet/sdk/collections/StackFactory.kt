/*
 * Creates an empty Stack backed by a fresh mutable list.
 */
@file:JvmName("StackFactory")

package com.tencent.wemeet.sdk.collections

fun <T> createStack(): Stack<T> = ListStack(mutableListOf())
