package org.zennevex.compose.ui

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.Info
import org.zennevex.compose.viewModel.TabViewModel

/**
 * Receives the tab page's user info as it changes (collectModelInfo): once a user is logged in,
 * the logged-in state (the session's services for that user) is set up.
 */
internal class InfoCollector(
    private val model: TabViewModel,
    private val context: Context,
) : FlowCollector<Info?> {
    override suspend fun emit(value: Info?) {
        if (value != null) model.initLoggedState(context)
    }
}
