/*
 * Keeps a prompt text in step with the reply state. snapshotFlow reads the state, repeats are
 * dropped, and the full-screen collector writes the prompt.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 读取回复状态的当前值
 */
private fun readStateValue(
	state: MutableState<Any?>
): Any? {
	return state.value
}

/**
 * 收集回复状态并更新回复提示文本
 */
suspend fun collectReplyHint(
	state: MutableState<Any?>,
	hint: MutableState<String>
) {
	// The first value is emitted at once, so the prompt is set on start. Collection then suspends
	// until the caller's coroutine is cancelled.
	snapshotFlow { readStateValue(state) }
		.distinctUntilChanged()
		.collect(DiscussFullScreenInputHintCollector(state, hint))
}

/**
 * 写入底部输入栏的回复提示文本
 */
fun setReplyHint(
	hint: MutableState<String>,
	content: String
) {
	hint.value = content
}

/**
 * 写入全屏输入框的回复提示文本
 */
fun setFullScreenReplyHint(
	hint: MutableState<String>,
	content: String
) {
	hint.value = content
}
