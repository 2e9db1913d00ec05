package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached

// Forwards the click to the view model, if one is attached.
internal fun MeetingCustomLayoutStoredListView.menuClickListener(): (View) -> Unit = {
    if (isViewModelAttached()) {
        // Without the attached check this would fail when tapped before binding or after
        // unbinding.
        getViewModel().handle(715501)
    }
}
