/*
 * Orders map entries by their Int key, smallest first, and ignores the values.
 */
package org.zennevex.compose.ui.home.mooc

private class FilterSectionSortedBy : Comparator<Map.Entry<Int, *>> {

    override fun compare(
        a: Map.Entry<Int, *>,
        b: Map.Entry<Int, *>
    ): Int = compareValues(a.key, b.key)
}
