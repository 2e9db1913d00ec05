/*
 * Declared as a fun interface, so a lambda can implement it.
 */
package com.tencent.wemeet.websdk.internal

internal fun interface Initializable {
    /**
     * 只有调用了此方法才可以使用相关功能
     */
    fun init()
}
