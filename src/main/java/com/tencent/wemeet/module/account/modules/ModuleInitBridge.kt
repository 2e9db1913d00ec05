/*
 * Declares a native init() implemented outside Kotlin; @Keep keeps shrinking from removing or
 * renaming it.
 */
package com.tencent.wemeet.module.account.modules

import androidx.annotation.Keep

@Keep object ModuleInitBridge {
    @Keep external fun init()
}
