/*
 * Empty callback; invoking it has no effect.
 */
package com.tencent.wemeet.module.schedulemeeting.view

internal object ScheduleRefactorViewSelectWechatPrivateMeeting113 : () -> Unit {
    override fun invoke() {
    }
}
