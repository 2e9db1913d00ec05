/*
 * Takes a parsed error and shows only its message text on the list view, ignoring the Error value.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

class DeleteMyResumeMessage(private val view: IList) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        view.showMessage(message)
    }
}
