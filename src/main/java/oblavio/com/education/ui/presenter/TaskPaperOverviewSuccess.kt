/*
 * Forwards each ExamEnterItem unchanged to the wrapped success callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.ExamEnterItem

private class TaskPaperOverviewSuccess(private val success: (ExamEnterItem) -> Unit) : (ExamEnterItem) -> Unit {
    override fun invoke(model: ExamEnterItem) {
        success.invoke(model)
    }
}
