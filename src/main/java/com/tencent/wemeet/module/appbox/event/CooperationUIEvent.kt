package com.tencent.wemeet.module.appbox.event

/**
 * Event that tells whether the cooperation placeholder should show.
 */
data class CooperationUIEvent(
    val isShowPlaceholder: Boolean
)
