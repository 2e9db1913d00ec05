/*
 * Idle work unit; IdleTaskQueue dedups by taskId and interprets getStatus codes.
 */
package com.tencent.wemeet.components.webview.preload

/**
 * 空闲时执行的 task
 */
abstract class IdleTask(val taskId: Int) {
    abstract fun getStatus(): Int

    companion object {

    }
}
