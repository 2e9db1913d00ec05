package org.zennevex.compose.utils

/**
 * Extends a pair by a third value, so `a to b to c` reads as a Triple(a, b, c).
 */
infix fun <A, B, C> Pair<A, B>.to(third: C): Triple<A, B, C> = Triple(first, second, third)
