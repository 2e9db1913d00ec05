/*
 * Passes both the parsed Error and its message to the view's setMessage, unlike the posting
 * handler, which keeps only the message.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IStudyActivity

internal class ThreadsLikeErrorMessage(private val view: IStudyActivity) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        view.setMessage(error, message)
    }
}
