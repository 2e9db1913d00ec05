/*
 * Shows only the message text through the view's showMessage; the Error value is ignored.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

import oblavio.com.education.ui.view.IStudyActivity

class CommentErrorMessageHandler(private val view: IStudyActivity) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        view.showMessage(message)
    }
}
