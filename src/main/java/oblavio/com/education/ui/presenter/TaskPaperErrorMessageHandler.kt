/*
 * Takes an error and its message text and shows only the text on the view; the Error value goes
 * unused.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IExamCenterActivity

internal class TaskPaperErrorMessageHandler(private val view: IExamCenterActivity) : (Error, String) -> Unit {
    override fun invoke(error: Error, errorMessage: String) {
        view.showMessage(errorMessage)
    }
}
