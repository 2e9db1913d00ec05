/*
 * Routes InitParams to the static passInitParams helper together with the held receiver, instead
 * of calling a member on it.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.data.InitParams

internal class CommonServiceInitialize(private val receiver: CommonServiceImpl) : (InitParams) -> Unit {
    override fun invoke(p1: InitParams) = CommonServiceImpl.passInitParams(receiver, p1)
}
