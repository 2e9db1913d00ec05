/*
 * Callable that marks the app's common state as loaded when invoked.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates

object SetCommonStateAction : () -> Unit {
    override fun invoke() {
        AppCommonStates.setAppCommonLoaded()
    }
}
