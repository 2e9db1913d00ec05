package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Lets the meeting info view close its owning fragment by calling dismiss.
 */
class MeetingInfoDismissListener(private val fragment: MeetingInfoDialogFragment) : DismissListener {

    override fun onDismiss() {
        fragment.dismiss()
    }
}
