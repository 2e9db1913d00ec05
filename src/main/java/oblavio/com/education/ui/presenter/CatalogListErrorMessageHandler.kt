/*
 * Passes both the Error and its message to the view's setMessage, unlike handlers that show text
 * only.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

import oblavio.com.education.ui.view.IStudyActivity

class CatalogListErrorMessageHandler(private val view: IStudyActivity) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        view.setMessage(error, message)
    }
}
