package com.tencent.wemeet.tmsdk.impl

/**
 * Singleton supplier that always returns the fixed log label handleStart.
 */
private object HandleStartLabel : () -> String? {
    override fun invoke(): String? = "handleStart"
}
