/*
 * Forwards a parsed certificate-list error and its message to the list view's setMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

class GetMyCertListMessage(private val view: IList) : (Error, String) -> Unit {
    override fun invoke(error: Error, message: String) {
        view.setMessage(error, message)
    }
}
