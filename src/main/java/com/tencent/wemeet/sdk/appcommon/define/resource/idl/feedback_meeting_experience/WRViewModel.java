/*
 * Collects the constants for meeting-experience feedback: five property codes, seven action codes,
 * and string field names for the UI data maps, the tag list and the tag-click action. Member names
 * carry a Map, Array, Boolean, String or Integer marker, but nothing here enforces that kind. The
 * class only holds static final values and has no behaviour.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.feedback_meeting_experience;

public class WRViewModel {
    public static final int Prop_FeedbackMeetingExperience_kMapFeedbackMeetingExperienceUiData = 797108;
    public static final int Prop_FeedbackMeetingExperience_kMapFeedbackSubmittedUiData = 204695;
    public static final int Prop_FeedbackMeetingExperience_kMapEvaluationUiData = 664103;
    public static final int Prop_FeedbackMeetingExperience_kArrayTagListUi = 869262;
    public static final int Prop_FeedbackMeetingExperience_kMapCloseCurrentPage = 255661;
    /**
     * Action codes: all seven differ from each other and from the five property codes.
     */
    public static final int Action_FeedbackMeetingExperience_kClickSubmitButton = 732945;
    /**
     * This action code is the only seven-digit value in the class, and it still differs from every
     * other code here.
     */
    public static final int Action_FeedbackMeetingExperience_kMapClickTagListItem = 1098819;
    public static final int Action_FeedbackMeetingExperience_kClickCloseButton = 732978;
    public static final int Action_FeedbackMeetingExperience_kClickGreatButton = 850846;
    public static final int Action_FeedbackMeetingExperience_kClickStepOnButton = 817430;
    public static final int Action_FeedbackMeetingExperience_kClickInputButton = 360550;
    public static final int Action_FeedbackMeetingExperience_kActionUpdateOtherProblemsContent = 571670;
    /**
     * Field names follow one pattern: drop Prop_ or Action_ and the underscore after
     * FeedbackMeetingExperience, so
     * Prop_FeedbackMeetingExperience_EvaluationUiDataFields_kStringTitle becomes
     * FeedbackMeetingExperienceEvaluationUiDataFields_kStringTitle.
     */
    public static final String Prop_FeedbackMeetingExperience_FeedbackMeetingExperienceUiDataFields_kStringTitle = "FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringTitle";
    public static final String Prop_FeedbackMeetingExperience_FeedbackMeetingExperienceUiDataFields_kStringSubmitButtonText = "FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringSubmitButtonText";
    public static final String Prop_FeedbackMeetingExperience_FeedbackMeetingExperienceUiDataFields_kStringEditContentHintText = "FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringEditContentHintText";
    public static final String Prop_FeedbackMeetingExperience_FeedbackMeetingExperienceUiDataFields_kIntegerOtherQuestionLengthLimit = "FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kIntegerOtherQuestionLengthLimit";
    public static final String Prop_FeedbackMeetingExperience_FeedbackMeetingExperienceUiDataFields_kStringOtherQuestionPlaceholder = "FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringOtherQuestionPlaceholder";
    /**
     * The submitted and evaluation groups both have a kStringTitle field, and the experience group
     * has one too; their strings still differ because each carries its group name.
     */
    public static final String Prop_FeedbackMeetingExperience_FeedbackSubmittedUiDataFields_kStringContent = "FeedbackMeetingExperienceFeedbackSubmittedUiDataFields_kStringContent";
    public static final String Prop_FeedbackMeetingExperience_FeedbackSubmittedUiDataFields_kStringTitle = "FeedbackMeetingExperienceFeedbackSubmittedUiDataFields_kStringTitle";
    public static final String Prop_FeedbackMeetingExperience_EvaluationUiDataFields_kStringTitle = "FeedbackMeetingExperienceEvaluationUiDataFields_kStringTitle";
    public static final String Prop_FeedbackMeetingExperience_TagListUiFields_kStringTagUiDataContent = "FeedbackMeetingExperienceTagListUiFields_kStringTagUiDataContent";
    /**
     * These two are the only string constants prefixed Action_. They are field names for the
     * tag-click action, and their values drop Action_ the same way Prop_ is dropped above.
     */
    public static final String Action_FeedbackMeetingExperience_ClickTagListItemFields_kStringId = "FeedbackMeetingExperienceClickTagListItemFields_kStringId";
    public static final String Action_FeedbackMeetingExperience_ClickTagListItemFields_kBooleanIsSelected = "FeedbackMeetingExperienceClickTagListItemFields_kBooleanIsSelected";
}
