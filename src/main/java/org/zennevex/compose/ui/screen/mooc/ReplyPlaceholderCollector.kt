/*
 * Turns the current reply target into placeholder text held in a Compose String state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

internal class ReplyPlaceholderCollector(
    private val source: MutableState<Any?>,
    private val target: MutableState<String>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Posts data gives the reply prefix followed by its createName. Any other value, null
        // included, gives the fixed prompt.
        MoocMarqueeScreen.writeStringState(
            target,
            if (source.value is ThreadsDetail.Posts.Data) {
                "回复${(source.value as ThreadsDetail.Posts.Data).createName}"
            } else {
                "请输入内容"
            }
        )
    }
}
