/*
 * Pairs two ints into a Pair, inlined at call sites.
 */
package org.zennevex.compose.ui.home.mooc

@Suppress("NOTHING_TO_INLINE")
internal class ModelContentIntPair {

    suspend inline fun toIntPair(first: Int, second: Int): Pair<Int, Int> =
        first to second

}
