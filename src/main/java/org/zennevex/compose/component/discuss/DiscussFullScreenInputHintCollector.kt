/*
 * Sets the full-screen input prompt from the current reply state on each emission, and
 * collectReplyHint drives it.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

/**
 * Flow收集器类：更新全屏输入的回复提示文本
 */
class DiscussFullScreenInputHintCollector(
	private val state: MutableState<Any?>,
	private val hint: MutableState<String>
) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		val replyState = state.value
		// The emitted value is ignored. A ThreadsDetail.Posts.Data target gives a reply prompt
		// naming createName. Null or any other value gives the default prompt.
		val content = when (replyState) {
			is ThreadsDetail.Posts.Data -> "回复${replyState.createName}"
			else -> "请输入内容"
		}
		setFullScreenReplyHint(hint, content)
	}
}
