/*
 * Takes an error and its message text and shows only the message on the view; the Error value is
 * not used.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IExamCenterActivity

internal class PreviewUriErrorMessageHandler(private val view : IExamCenterActivity) : (Error, String) -> Unit {


    override fun invoke(error: Error, message: String) {
        view.showMessage(msg = message)
    }
}
