/*
 * Declares a native init() entry point; @Keep protects its names from code shrinking.
 */
package com.tencent.wemeet.module.joinmeeting.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {

	@Keep
	external fun init()

}
