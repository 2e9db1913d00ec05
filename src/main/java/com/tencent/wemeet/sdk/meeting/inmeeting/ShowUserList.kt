package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle

/** sdk告诉 ui 层显示什么列表（参会人列表、 候会人列表、 邀请列表）*/
data class ShowUserList(val isWaitingRoom: Boolean, val isInvite: Boolean, val params: Bundle? = null)
