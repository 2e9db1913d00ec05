/*
 * Carries a list of Views; as a data class, equality compares that list.
 */
package com.tencent.wemeet.sdk.event

import android.view.View

data class InMeetingThirdPartAppListChangedEvent(val views: List<View>)
