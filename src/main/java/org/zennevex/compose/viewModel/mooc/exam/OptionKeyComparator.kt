/*
 * Orders OptionModel items ascending by their key, using compareValues on the two keys.
 */
package org.zennevex.compose.viewModel.mooc.exam

import java.util.Comparator

import kotlin.comparisons.compareValues

class OptionKeyComparator<T: OptionModel> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.key, o2.key)
    }
}
