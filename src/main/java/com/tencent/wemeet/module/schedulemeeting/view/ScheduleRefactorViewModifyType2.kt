/*
 * Click handler that opens the meeting subject detail screen. It gets an intent from the shared
 * builder for the hosting activity, attaches the current subject, starts the screen, then applies
 * fade transitions.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity

internal class ScheduleRefactorViewModifyType2(val scheduleView: ScheduleRefactorView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val intent =
            BaseModuleConfig.meetingSubjectDetailIntentBuilder
                .invoke(scheduleView.getActivity())
        // The subject is read from a fresh fetchMeetingItem call at click time and passed under
        // the key meeting_subject.
        intent.putExtra(
            "meeting_subject",
            scheduleView.fetchMeetingItem().getString("subject")
        )

        ContextCompat.startActivity(
            scheduleView.getActivity(),
            intent,
            null
        )
        // This must follow startActivity directly so that the fades apply to this transition.
        scheduleView.getActivity()
            .overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
    }
}
