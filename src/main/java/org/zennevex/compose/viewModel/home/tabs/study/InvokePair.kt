/*
 * Infix helper that pairs two ints: 1 invokePair 2 gives (1, 2).
 */
package org.zennevex.compose.viewModel.home.tabs.study

infix fun Int.invokePair(second: Int): Pair<Int, Int> = Pair(this, second)
