package com.tencent.wemeet.ktextensions

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException

/**
 * Iterator for view group children.
 */
class ViewGroupChildrenIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {

    private var index: Int = 0

    /**
     * childCount is read on every call, so children added or removed outside this iterator shift
     * the iteration.
     */
    override fun hasNext() = index < viewGroup.childCount

    override fun next(): View {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return viewGroup.getChildAt(index++)
    }

    // Removes the child last returned by next()
    override fun remove() = viewGroup.removeViewAt(--index)
}
