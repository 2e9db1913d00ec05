/*
 * Shared do-nothing callback for places that require a () -> Unit.
 */
package com.tencent.wemeet.module.settings.view

private object AllSettingPopupNoOp : () -> Unit {
    override fun invoke() {
        // intentionally empty
    }
}
