/*
 * Tells the SDK that privacy consent was granted, waits 200 ms, and then sets the meeting's
 * isPrivacyNeedGrant state to true.
 */
package org.zennevex.compose.data.di.module

import android.content.Context

import com.tencent.wemeet.tmsdk.TMSDK

import kotlinx.coroutines.delay

class SetPrivacyNeedGrantLambda(
    private val context: Context,
    private val meeting: TencentMeeting,
) {
    suspend fun run() {
        TMSDK.notifyPrivacyGranted(context)
        delay(200)
        meeting.isPrivacyNeedGrant.value = true
    }
}
