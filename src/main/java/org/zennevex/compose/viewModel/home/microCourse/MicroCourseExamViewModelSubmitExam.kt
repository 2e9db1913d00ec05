/*
 * Handles exam submission behind confirmation dialogs. submitExam first asks for confirmation when
 * any item is unanswered. Otherwise, if the submit button was pressed, it warns that this is the
 * last item. Each dialog's callback comes from the two confirm helpers and submits only on a true
 * result. Past these checks, it shows progress, sends the record map with the spend time, stops
 * the timer on success and hands the returned number to the callback as a string. The style
 * helpers set the text and colour of the dialog buttons.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.ui.graphics.Color
import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ButtonAction
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

/**
 * Returns the callback for the unanswered-items dialog: false does nothing, while true submits
 * with true passed in the confirmed position.
 */
fun MicroCourseExamViewModel.submitExamIfConfirmed(
    toaster: ToasterState,
    progressState: ProgressState,
    progressAlertState: AlertProgressState,
    submitButtonClicked: Boolean,
    callback: (String) -> Unit
): (Boolean) -> Unit {
    return { confirmed: Boolean ->
        if (confirmed) {
            submitExam(
                toaster,
                progressState,
                progressAlertState,
                submitButtonClicked,
                true,
                callback
            )
        }
    }
}

fun ButtonAction.styleSubmitConfirmButton() {
    text = "确定交卷"
    textColor = Color(0xFF2080F6)
}

fun ButtonAction.styleContinueButton() {
    text = "继续答题"
    textColor = Color(0xFF999999)
}


/**
 * Same shape as the unanswered-items callback, used by the last-item dialog.
 */
fun MicroCourseExamViewModel.submitExamIfConfirmedLast(
    toaster: ToasterState,
    progressState: ProgressState,
    progressAlertState: AlertProgressState,
    submitButtonClicked: Boolean,
    callback: (String) -> Unit,
): (Boolean) -> Unit {
    return { confirmed: Boolean ->
        if (confirmed) {
            this.submitExam(
                toaster,
                progressState,
                progressAlertState,
                submitButtonClicked,
                true,
                callback
            )
        }
    }
}

fun ButtonAction.styleSubmitNowButton() {
    text = "立即交卷"
    this.textColor = Color(0xFF2080F6)
}

fun ButtonAction.styleContinueAnswerButton() {
    text = "继续答题"
    this.textColor = Color(0xFF999999)
}

suspend fun MicroCourseExamViewModel.submitExam(
    toaster: ToasterState,
    progressState: ProgressState,
    progressAlertState: AlertProgressState,
    submitButtonClicked: Boolean,
    confirmed: Boolean,
    microCourseId: Int,
    microCourseChapterId: Int,
    spendTime: Int,
    studentId: Int,
    callback: (String) -> Unit
) {
    // A single unanswered item is enough to show the dialog; an empty data source has none, so it
    // falls through to the next check.
    val hasInvalidItem = getDataSource().any { !it.model.isAnswered }
    if (hasInvalidItem && !confirmed) {
        // The dialog's callback gets true for its confirm button, so the confirm button is the
        // submit action and the cancel button continues answering: the flag means "submit".
        progressAlertState.show(message = "前面还有题目未完成",
            callback = this.submitExamIfConfirmed(
                toaster = toaster,
                submitButtonClicked = submitButtonClicked,
                progressState = progressState,
                callback = callback,
                progressAlertState = progressAlertState,
            ),
            useCancelButton = true,
            cancelButtonConfig = {
                it.styleContinueButton()
            },
            cancelWhenTouchOutside = true,
            confirmButtonConfig = {
                it.styleSubmitConfirmButton()
            }
        )
        return
    }
    // Checked after the unanswered test, so when both apply only the unanswered dialog appears.
    if (submitButtonClicked && !confirmed) {
        progressAlertState.show(message = "这是最后一题啦~",
            callback = this.submitExamIfConfirmedLast(
                toaster,
                progressState,
                progressAlertState,
                submitButtonClicked,
                callback
            ),
            useCancelButton = true,
            cancelButtonConfig = {
                it.styleContinueAnswerButton()
            },
            cancelWhenTouchOutside = true,
            confirmButtonConfig = {
                it.styleSubmitNowButton()
            }
        )
        return
    }
    progressState.show("提交中...")
    val answer = mapOf(
        "microCourseId" to microCourseId,
        "microCourseChapterId" to microCourseChapterId,
        "microCourseItemStudyRecords" to this.buildAnswerMaps(getDataSource()),
        "spendTime" to spendTime,
        "studentId" to studentId,
    )
    val response: ApiResponse<Int?> =
        sdykClient.submitStudyRecord(answer)
    // Dismissed before the result is checked, so the indicator is hidden after a success and after
    // an error response alike.
    progressState.dismiss()
    if (response.isSuccessFul()) {
        if (this.timer.isCounting()) {
            this.timer.stopCounting()
        }
        toaster.showToast("提交成功")
        val data = response.data
        // Null data is passed on as "0"; data 42 becomes "42".
        callback((data ?: 0).toString())
    } else {
        // On failure the timer keeps running and the callback is not called.
        toaster.showToast(response.msg)
    }
}
