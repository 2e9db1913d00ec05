/*
 * Serves as a DisposableEffect result that cancels the job held in jobState when the effect
 * leaves, then clears that state.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Job

class JobCancelOnDispose(private val jobState: MutableState<Job?>) : DisposableEffectResult {
    override fun dispose() {
        jobState.value?.cancel()  // 释放时取消 Job
        jobState.value = null    // 清空引用
    }
}
