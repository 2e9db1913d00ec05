/*
 * Receives a call state value and a phone number, which may be null.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

interface PhoneCallStateListener {
    fun onCallStateChanged(state: Int, phoneNumber: String?)
}
