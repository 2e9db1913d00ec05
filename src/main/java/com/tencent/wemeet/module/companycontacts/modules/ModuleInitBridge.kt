/*
 * Declares a native init entry point. @Keep stops shrinking from removing or renaming the object
 * and method that native binding finds by name.
 */
package com.tencent.wemeet.module.companycontacts.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
