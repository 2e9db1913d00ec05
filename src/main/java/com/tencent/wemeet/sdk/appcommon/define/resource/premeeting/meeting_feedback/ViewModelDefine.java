/*
 * Defines the meeting feedback screen's four states as the ints 0 to 3, with a source-retained
 * @IntDef that Android lint uses to check ints annotated with it; nothing checks them at runtime.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.meeting_feedback;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    //
    // wemeetMeetingFeedbackState
    //
    public static final int MeetingFeedback_kStateEvaluate = 0;

    public static final int MeetingFeedback_kStateFeedback = 1;

    public static final int MeetingFeedback_kStateInput = 2;

    public static final int MeetingFeedback_kStateDone = 3;

    @IntDef({
            MeetingFeedback_kStateEvaluate,
            MeetingFeedback_kStateFeedback,
            MeetingFeedback_kStateInput,
            MeetingFeedback_kStateDone
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingFeedbackState {
    }
}
