package com.tencent.wemeet.tmsdk.impl

/**
 * Singleton supplier that always returns the fixed log label handleResume.
 */
private object HandleResumeLabel : () -> String? {
    override fun invoke(): String? = "handleResume"
}
