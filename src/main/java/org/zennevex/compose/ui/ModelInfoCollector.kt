/*
 * Watches the view model's info state through snapshotFlow and hands each changed value, null
 * included, to an InfoCollector built from the model and context; it suspends while collection
 * runs.
 */
package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.Info
import org.zennevex.compose.viewModel.TabViewModel

suspend fun collectModelInfo(
    model: TabViewModel,
    context: Context
) {
    snapshotFlow { readInfo(model) }
        .distinctUntilChanged()
        .collect(InfoCollector(model, context))
}

private fun readInfo(model: TabViewModel): Info? {
    return model.info.value
}
