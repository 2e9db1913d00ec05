package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

import oblavio.com.education.ui.view.IStudyActivity

/**
 * Hands the throwable to parse, which routes it to StudyRequestErrorMessageHandler.
 */
class StudyRequestErrorHandler(private val view: IStudyActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error parse StudyRequestErrorMessageHandler(view)
    }
}
