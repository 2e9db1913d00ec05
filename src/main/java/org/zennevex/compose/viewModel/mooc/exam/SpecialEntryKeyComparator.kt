/*
 * Orders map entries ascending by their Int key and ignores the values, so key 2 sorts before key
 * 5.
 */
package org.zennevex.compose.viewModel.mooc.exam

import java.util.Comparator

import kotlin.comparisons.compareValues

class SpecialEntryKeyComparator<T> : Comparator<Map.Entry<Int, T>> {
    override fun compare(
        o1: Map.Entry<Int, T>,
        o2: Map.Entry<Int, T>
    ): Int {
        return compareValues(o1.key, o2.key)
    }
}
