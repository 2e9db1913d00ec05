/*
 * Orders map entries by ascending Int key alone, ignoring the values entirely.
 */
package org.zennevex.compose.viewModel.mooc.tabs

internal class ReassembleNodeComparator<T> :
    Comparator<Map.Entry<Int, T>> {
    override fun compare(o1: Map.Entry<Int, T>, o2: Map.Entry<Int, T>): Int {
        return compareValues(o1.key, o2.key)
    }
}
