/*
 * Orders pairs by their Int first element, ascending; the second element is ignored, and equal
 * keys compare as 0.
 */
package org.zennevex.compose.viewModel.mooc.exam

private class PairFirstComparatorA : Comparator<Pair<Int, Any?>> {
    override fun compare(o1: Pair<Int, Any?>, o2: Pair<Int, Any?>): Int {
        return o1.first.compareTo(o2.first)
    }

}
