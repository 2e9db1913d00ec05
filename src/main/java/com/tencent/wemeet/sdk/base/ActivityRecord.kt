/*
 * Pairs an activity with its creation time and process string.
 */
package com.tencent.wemeet.sdk.base

import android.app.Activity

data class ActivityRecord(val createTime: Long, val process: String, val activity: Activity)
