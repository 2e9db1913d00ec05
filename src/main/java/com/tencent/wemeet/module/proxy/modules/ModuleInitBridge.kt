/*
 * Declares one native init function, kept by @Keep so code shrinking leaves it intact.
 */
package com.tencent.wemeet.module.proxy.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {

    @Keep
    external fun init()
}
