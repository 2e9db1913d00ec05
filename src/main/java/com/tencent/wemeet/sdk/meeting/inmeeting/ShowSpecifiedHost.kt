package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle

/** 显示指定人列表 */
data class ShowSpecifiedHost(val params: Bundle? = null)
