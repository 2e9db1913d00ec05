package oblavio.com.education.ui.presenter

import github.library.utils.Error

import oblavio.com.education.ui.view.IStudyActivity

/**
 * Comment errors show only the message string.
 */
class StudyFragmentPresenterGetComment3Error(private val view: IStudyActivity) : (Error, String) -> Unit {

    override fun invoke(p1: Error, p2: String) {
        view.showMessage(p2)
    }
}
