/*
 * Builds start text with the init params serialized as JSON, where null params print as null.
 */
package com.tencent.wemeet.tmsdk.ipc

import com.tencent.wemeet.tmsdk.data.InitParams

private class WeMeetBinderStart1(private val initParams: InitParams?) : () -> String {
    override fun invoke(): String {
        return "WeMeetBinder start with params: ${initParams?.toJSON()}"
    }
}
