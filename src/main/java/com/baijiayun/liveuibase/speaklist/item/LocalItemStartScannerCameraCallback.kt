/*
 * A scanner camera error callback that ignores any error it gets.
 */
package com.baijiayun.liveuibase.speaklist.item

internal object LocalItemStartScannerCameraCallback : (Throwable?) -> Unit {
    /**
     * 扫描出错时不做处理
     */
    override fun invoke(error: Throwable?) {
    }
}
