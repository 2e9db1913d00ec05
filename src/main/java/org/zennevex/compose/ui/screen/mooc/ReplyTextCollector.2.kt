package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

/**
 * Sets the input hint from the current reply target, read from replyState instead of the emitted
 * value.
 */
internal class ReplyTextCollector(
    private val replyState: MutableState<Any?>,
    private val textState: MutableState<String>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A post target gives "回复" plus its author name; anything else, including null, gives
        // "请输入内容".
        MoocMarqueeScreen.writeString(
            textState,
            if (replyState.value is ThreadsDetail.Posts.Data) {
                "回复${(replyState.value as ThreadsDetail.Posts.Data).createName}"
            } else "请输入内容"
        )
    }
}
