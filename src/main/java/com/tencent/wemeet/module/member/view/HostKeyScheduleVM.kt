package com.tencent.wemeet.module.member.view

/** Commands the host-key schedule setting sends to its view model. */
internal object HostKeyScheduleVM {
    const val EVENT_HOST_KEY_INPUT_UPDATE = 588707561
    const val EVENT_HOST_KEY_INPUT_SWITCH_OFF_CLICK = 588707562
}
