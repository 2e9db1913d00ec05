/*
 * Wraps removal of one fixed index from a snapshot list as a no-argument callback.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.Pair

internal class RemoveItemAction<T>(
    private val list: SnapshotStateList<T>,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        removeItem()
    }

    private fun removeItem() {
        // The index is fixed at construction, so removeAt throws if the list has shrunk below it.
        list.removeAt(index)
    }
}
