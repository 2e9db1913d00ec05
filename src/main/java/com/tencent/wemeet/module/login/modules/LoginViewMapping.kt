/*
 * Supplies the login module's layout mapping, which is empty, so it maps no layouts.
 */
package com.tencent.wemeet.module.login.modules

import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

internal object LoginViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf()
}
