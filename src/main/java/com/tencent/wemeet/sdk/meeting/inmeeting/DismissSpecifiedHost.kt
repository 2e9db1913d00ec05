/*
 * Data class wrapping an optional Bundle, null by default, compared by that Bundle.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle

data class DismissSpecifiedHost(private var params: Bundle? = null)
