/*
 * Accepts a directory entry only when its name exactly matches the value of one of the
 * FinAppletType constants; every other name is rejected.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.modules.store.FinAppletType
import java.io.File
import java.io.FilenameFilter

/**
 * 小程序目录过滤器
 */
object AppletTypeFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        FinAppletType.values().forEach { appletType ->
            if (name == appletType.value) {
                return true
            }
        }
        return false
    }
}
