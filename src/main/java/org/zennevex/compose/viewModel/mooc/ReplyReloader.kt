/*
 * Calls onStart, waits 500 ms and then reloads the node's discussion through the model, passing
 * the ToasterState along.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.delay

internal class ReplyReloader(
    private val onStart: () -> Unit,
    private val model: MoocMarqueeModel,
    private val node: MoocIndexNode,
    private val state: ToasterState,
) {
    suspend operator fun invoke() {
        onStart()
        delay(500)
        model.reloadDiscussion(node, state)
    }
}
