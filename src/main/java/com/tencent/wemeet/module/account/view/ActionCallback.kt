/*
 * Contract for handing a chosen action code and its result data back to a caller.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.appcommon.Variant

interface ActionCallback {
    fun onResult(action: Int, data: Variant.Map)
}
