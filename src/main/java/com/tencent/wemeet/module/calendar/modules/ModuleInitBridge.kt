/*
 * Declares a native init entry point; @Keep stops shrinking from renaming it.
 */
package com.tencent.wemeet.module.calendar.modules

import androidx.annotation.Keep

@Keep
internal object ModuleInitBridge{

    @Keep
    external fun init()
}
