/*
 * Shows the message directly on the IList view and leaves the Error value unread.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

class CopyResumeShowMessage(private val view: IList) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        view.showMessage(message)
    }
}
