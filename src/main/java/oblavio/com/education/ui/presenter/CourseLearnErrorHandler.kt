/*
 * Hands a course-learn throwable to parse with a CourseLearnErrorMessageHandler bound to the same
 * view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

import oblavio.com.education.ui.view.IStudyActivity

class CourseLearnErrorHandler(private val view: IStudyActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error parse CourseLearnErrorMessageHandler(view)
    }
}
