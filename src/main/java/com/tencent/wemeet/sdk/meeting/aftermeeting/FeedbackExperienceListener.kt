/*
 * Forwards OtherQuestionDialog events to the feedback view's view model as numbered actions: close
 * and submit send bare actions, text edits send the text, and tag toggles send the tag id with its
 * new selection.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class FeedbackExperienceListener(private val view: AfterMeetingFeedbackMeetingExperienceView) : OtherQuestionDialog.Listener {

    override fun onBackClicked() {
        view.viewModel.handle(732978)
    }

    override fun onSubmitClicked() {
        view.viewModel
            .handle(732945)
    }

    override fun onTextChanged(text: String, index: Int) {
        view.viewModel.handle(
            571670,
            Variant.ofString(text)
        )
        // Unlike the other calls, this one also stores state on the view itself, with the index
        // going into selectedScore.
        view.otherQuestionText = text
        view.selectedScore = index
    }

    override fun onTagSelected(id: String,selected: Boolean) {
        view.viewModel.handle(
            1098819,
            Variant.ofMap(
                "FeedbackMeetingExperienceClickTagListItemFields_kStringId" to id,
                "FeedbackMeetingExperienceClickTagListItemFields_kBooleanIsSelected" to selected,
            )
        )
    }
}
