/*
 * Forwards both the Error and its message to the IList view's setMessage, so the view can react to
 * the error kind.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

class MyResumeListErrorMessageHandler (private val view : IList) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        view.setMessage(error, message)
    }
}
