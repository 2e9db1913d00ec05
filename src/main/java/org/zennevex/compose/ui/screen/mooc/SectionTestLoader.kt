/*
 * For TEST sections only, copies the node's current extra into extraState and asks the model to
 * load it when none is present.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class SectionTestLoader(
    private val type: MoocIndexNode.SectionType,
    private val extraState: MutableState<Any?>,
    private val nodeState: MutableState<MoocIndexNode>,
    private val model: MoocMarqueeModel,
    private val value: Any?,
    private val toaster: ToasterState
) {
    fun run() {
        // Any other section type leaves extraState untouched and starts no load.
        if (type == MoocIndexNode.SectionType.TEST) {
            val node = nodeState.value
            val extras = node.extra.value
            extraState.value = extras
            // A null extra makes the loader call parentLoadExtra with the current node, the value,
            // the type and the toaster.
            if (extraState.value == null) {
                model.parentLoadExtra(nodeState.value, value, type, toaster)
            }
        }
    }
}
