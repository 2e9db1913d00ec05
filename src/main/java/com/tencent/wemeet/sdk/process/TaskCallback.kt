/*
 * Callback contract for a task's start, finish and named progress.
 */
package com.tencent.wemeet.sdk.process

public interface TaskCallback {
    public fun onStarted()

    public fun onFinished()

    public fun onProgress(taskName: String?, progress: Int)
}
