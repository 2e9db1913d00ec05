/*
 * Orders two elements by comparing the keys that selector extracts, calling selector on both for
 * every comparison.
 */
package com.pelrinex.foundationsdk.component.collection

import java.util.Comparator

internal class PLVSequenceWrapperComparator<T, R: Comparable<R>>(
    private val selector: (T) -> R
): Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(selector(o1), selector(o2))
    }

}
