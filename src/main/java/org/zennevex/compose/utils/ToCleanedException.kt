/*
 * Wraps any Throwable, as the cause, in a CleanedException with a fixed message.
 */
package org.zennevex.compose.utils

fun Throwable.toCleanedException(): CleanedException {
    return CleanedException("Filtered exception", this)
}
