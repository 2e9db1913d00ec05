/*
 * Native init entry point; @Keep stops shrinkers removing or renaming it.
 */
package com.tencent.wemeet.module.chat.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {

    @Keep
    external fun init()
}
