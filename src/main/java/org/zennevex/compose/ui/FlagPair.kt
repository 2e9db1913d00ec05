/*
 * Builds the Boolean pair that the update-check flow combines and filters.
 */
package org.zennevex.compose.ui

fun toPair(firstFlag: Boolean, secondFlag: Boolean): Pair<Boolean, Boolean> {
    return firstFlag to secondFlag
}
