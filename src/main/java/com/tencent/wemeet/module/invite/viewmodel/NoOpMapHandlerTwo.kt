/*
 * A second handler that does nothing, for another property that must be bound but left without
 * effect.
 */
package com.tencent.wemeet.module.invite.viewmodel

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 占位领域
 * */
class NoOpMapHandlerTwo() : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {}
}
