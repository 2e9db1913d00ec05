/*
 * Declares one native init function, which @Keep stops shrinkers from stripping or renaming.
 */
package com.tencent.wemeet.module.webshare.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
    @Keep
    external fun init()
}
