package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Commands for the in-meeting foreground service: stopping it, and its floating and record
 * windows.
 */
interface ServiceControl {
    fun stop()
    fun startFloatingWindow(params: Variant.Map)
    fun updateShareAudioState(params: Variant.Map)
    fun stopFloatingWindow()
    fun startRecordWindow()
    fun stopRecordWindow()
}
