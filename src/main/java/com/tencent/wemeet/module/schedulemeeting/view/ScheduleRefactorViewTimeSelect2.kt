/*
 * Factory that returns a new default TimeSelectOptions on every call, so callers never share one
 * instance.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.base.widget.wheel.options.TimeSelectOptions

internal object ScheduleRefactorViewTimeSelect2 : () -> TimeSelectOptions {
    override fun invoke(): TimeSelectOptions {
        return TimeSelectOptions()
    }
}
