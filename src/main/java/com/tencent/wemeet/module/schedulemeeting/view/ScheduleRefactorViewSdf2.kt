/*
 * Factory that returns a new SimpleDateFormat with pattern yyyyMMdd HH:mm in the default locale,
 * so instances are never shared.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import java.text.SimpleDateFormat
import java.util.Locale

internal object ScheduleRefactorViewSdf2 : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat(
            "yyyyMMdd HH:mm",
            Locale.getDefault()
        )
    }

}
