/*
 * Forwards a click on the floating view to the dispatcher's service as a call with no parameters;
 * nothing happens when that service is null.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.pip.FloatingViewClickListener

class PipActionListener(internal val dispatcher: InMeetingServiceImpl) : FloatingViewClickListener {
    override fun onFloatingViewClick() {
        InMeetingServiceImpl.getService(dispatcher)?.call(1626428, null as Variant?)
    }
}
