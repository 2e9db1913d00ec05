/*
 * Passes both the Error and its message to the view's setMessage rather than showing text only.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

import oblavio.com.education.ui.view.IStudyActivity

class StudyRequestErrorMessageHandler(private val view: IStudyActivity) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        view.setMessage(error, message)
    }
}
