package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

/**
 * Rebuilds the input hint from source whenever it emits.
 * Sets the input hint from the current reply target, read from replyState instead of the emitted
 * value.
 */
internal class ReplyTextCollector(
    private val source: MutableState<Any>,
    private val target: MutableState<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fun updateReplyText(it: Any?) {
            // Reads source.value rather than the emitted value, so it always uses the current
            // state; a post yields "回复" plus its creator name, anything else, null included, the
            // default prompt.
            // A post target gives "回复" plus its author name; anything else, including null, gives
            // "请输入内容".
            MoocBridgeDiscussScreen.writeText(
                target,
                if (source.value is ThreadsDetail.Posts.Data) {
                    "回复${(source.value as ThreadsDetail.Posts.Data).createName}"
                } else {
                    "请输入内容"
                }
            )
        }
        updateReplyText(value)
    }
}
