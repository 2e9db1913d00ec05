/*
 * Declares a native init function, and @Keep stops shrinkers from renaming or removing it.
 */
package com.tencent.wemeet.module.warmupmedia.modules

import androidx.annotation.Keep

@Keep
internal object ModuleInitBridge {
    @Keep
    external fun init()
}
