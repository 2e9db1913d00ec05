package com.tencent.wemeet.app.stub

// No-op entry points in this build.
object AppStubHelper {

    /**
     * All handlers are empty and ignore their arguments, including a null reason.
     */
    fun handleFallback(scene: String, reason: String?) {}

    fun handleNoop() {}

    fun handleReason(reason: String) {}

    fun handleDetail(detail: String) {}

    fun handleEnd(scene: String) {}

    fun markStage(stage: String) {}

    fun markScene(scene: String) {}

    /** The object itself, as callers written against its Java form reach it. */
    val instance: AppStubHelper get() = this
}
