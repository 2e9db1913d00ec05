/*
 * Keeps an ordered, process-wide stack of page hosts: pages are pushed and removed as they come
 * and go, finishAbove unwinds everything above a target page, and findInstance looks up the lowest
 * page of a given class.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.fragment.FragmentHost

object FragmentLifecycleRegistry {
    private val pageStack = arrayListOf<FragmentHost>()
    fun push(fragmentHost: FragmentHost) {
        pageStack.add(fragmentHost)
    }

    fun remove(fragmentHost: FragmentHost) {
        pageStack.remove(fragmentHost)
    }

    /**
     * Finishes and drops every page above the target, then refreshes the target. Example: stack
     * [A, B, C] and finishAbove(A) finishes B and C, leaves [A] and refreshes A.
     */
    fun finishAbove(fragmentHost: FragmentHost?) {
        // 找不到对应页面时回到栈底
        var index = 0
        pageStack.forEach {
            if (it == fragmentHost) {
                index = pageStack.indexOf(it)
            }
        }
        if (index >= 0) {
            (index + 1 until pageStack.size).forEach {
                pageStack[it].finish()
            }
            pageStack.subList(index + 1, pageStack.size).clear()
            pageStack[index].refresh()
        }
    }

    /**
     * Scans from the bottom, so with several hosts of the same class the earliest pushed one is
     * returned.
     */
    fun findInstance(clazz: Class<*>): FragmentHost? {
        val index = pageStack.indexOfFirst {
            clazz.isInstance(it)
        }
        if (index < 0) {
            return null
        }
        return pageStack[index]
    }
}
