package org.zennevex.compose.ui.screen

// Keeps the first of the two combined values.
private suspend fun runSuspend(
    value: Int,
    index: Int,
): Int {
    // The index is ignored; the value passes through unchanged.
    return value
}
