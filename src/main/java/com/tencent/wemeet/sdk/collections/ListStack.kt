/*
 * A Stack backed by the list it is given, with the list's end as the top. pop throws
 * EmptyStackException on an empty list, while peek returns null.
 */
package com.tencent.wemeet.sdk.collections

import java.util.EmptyStackException

/// 基于列表实现栈
internal class ListStack<T>(private val items: MutableList<T>) : Stack<T> {
    override fun peek(): T? {
        return items.lastOrNull()
    }

    override fun pop(): T {
        if (isEmpty()) throw EmptyStackException()
        return items.removeAt(items.lastIndex)
    }

    override fun push(o: T) {
        items.add(o)
    }

    fun isEmpty() = items.isEmpty()
}
