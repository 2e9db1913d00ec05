/*
 * Function object that hands each ExamResultItem unchanged to the success lambda it was built
 * with.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.ExamResultItem

class ViewScoreSuccessHandler(private val success: (ExamResultItem) -> Unit) : (ExamResultItem) -> Unit {
    override fun invoke(item: ExamResultItem) {
        success(item)
    }
}
