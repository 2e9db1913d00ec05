/*
 * Declares a native `init` function, and `@Keep` stops code shrinkers from removing it.
 */
package com.tencent.wemeet.module.screenshare.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {

    @Keep
    external fun init();
}
