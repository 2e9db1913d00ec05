/*
 * Integer codes for the in-meeting question-and-answer area: a tips direction, a set of
 * call-function ids and a set of event ids. Each set is grouped under an androidx IntDef
 * annotation with SOURCE retention. Lint can therefore check an annotated int against its set, but
 * the annotation is dropped at compile time, so only the constants reach the classes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.question_answer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Lint accepts only 1 or 2 where this annotation is applied. Because the IntDef flag option is
     * left off, OR-ed combinations are rejected, and no constant in this group uses 0.
     */
    @IntDef(value = { QuestionAnswer_kEventQuestionTipsTypeUp, QuestionAnswer_kEventQuestionTipsTypeDown })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQuestionAnswerQuestionTipsType {
    }

    public static final int QuestionAnswer_kEventQuestionTipsTypeUp = 1;
    public static final int QuestionAnswer_kEventQuestionTipsTypeDown = 2;

    @IntDef(value = { QuestionAnswer_kCallFuncGetUnreadInfoCount, QuestionAnswer_kCallFuncGetQuestionAnswerUrl, QuestionAnswer_kCallFunResetUnreadInfo, QuestionAnswer_kCallFunSetVisibleState, QuestionAnswer_kCallFuncSetCurrentTab, QuestionAnswer_kCallFuncGetCurrentTab })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQuestionAnswerQuestionAnswerFunc {
    }

    /**
     * Call-function ids run 1 to 6, and the event ids below restart at 1, so the same int means
     * different things depending on which annotation types the variable.
     */
    public static final int QuestionAnswer_kCallFuncGetUnreadInfoCount = 1;
    public static final int QuestionAnswer_kCallFuncGetQuestionAnswerUrl = 2;
    public static final int QuestionAnswer_kCallFunResetUnreadInfo = 3;
    public static final int QuestionAnswer_kCallFunSetVisibleState = 4;
    public static final int QuestionAnswer_kCallFuncSetCurrentTab = 5;
    public static final int QuestionAnswer_kCallFuncGetCurrentTab = 6;

    @IntDef(value = { QuestionAnswer_kEventUnreadInfoChanged, QuestionAnswer_kEventHasNewAnswerInfo, QuestionAnswer_kEventCurrentTabChanged, QuestionAnswer_kEventShowChatTridePopover })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQuestionAnswerQuestionAnswerEvent {
    }

    public static final int QuestionAnswer_kEventUnreadInfoChanged = 1;
    public static final int QuestionAnswer_kEventHasNewAnswerInfo = 2;
    public static final int QuestionAnswer_kEventCurrentTabChanged = 3;
    public static final int QuestionAnswer_kEventShowChatTridePopover = 4;
}
