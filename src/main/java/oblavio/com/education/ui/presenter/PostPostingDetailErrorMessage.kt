/*
 * Shows the parsed message on the study view; the Error argument is received but not used.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class PostPostingDetailErrorMessage(private val view: IStudyActivity) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        view.showMessage(message)
    }

}
