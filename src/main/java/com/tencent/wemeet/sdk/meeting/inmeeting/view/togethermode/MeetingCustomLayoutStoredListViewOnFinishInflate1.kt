package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity

// Closes the hosting activity.
internal fun MeetingCustomLayoutStoredListView.closeClickListener(): (View) -> Unit = {
    getActivity().finish()
}
