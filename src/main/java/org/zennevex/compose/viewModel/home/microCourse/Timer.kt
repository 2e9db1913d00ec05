/*
 * Counts elapsed seconds on a background coroutine and publishes the count through a read-only
 * state flow; isCounting reports whether that coroutine is still active.
 */
package org.zennevex.compose.viewModel.home.microCourse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 简易计时器
 */
class Timer {

    private val _countingFlow = MutableStateFlow<Int>(0)

    /**
     * 计时流,单位秒
     */
    val countingFlow: StateFlow<Int>
        get() = _countingFlow

    private var countingJob: Job? = null

    /**
     * 开始计时
     */
    fun startCounting() {
        // Cancelling the previous job keeps two loops from writing the flow at once, and the new
        // loop restarts from zero.
        countingJob?.cancel()
        countingJob =
            CoroutineScope(Dispatchers.Default).launch {
                flow {
                    var time: Int = 0
                    // stops once the launching scope is no longer active
                    while (isActive) {
                        // Emits 0 at once, then one more after each second, so the flow reads 5
                        // about five seconds after starting.
                        emit(time)
                        delay(1000)
                        time++
                    }
                }.collect {
                    _countingFlow.value = it
                }
            }
    }

    fun stopCounting() {
        countingJob?.cancel()
    }

    fun isCounting(): Boolean {
        return countingJob?.isActive ?: false
    }
}
