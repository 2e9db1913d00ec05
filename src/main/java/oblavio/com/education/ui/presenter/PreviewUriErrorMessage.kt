package oblavio.com.education.ui.presenter

import github.library.utils.Error

import oblavio.com.education.ui.view.IList

/**
 * Shows the preview error message on the list view; the Error is ignored.
 * Shows only the message text. The Error value is discarded.
 */
internal class PreviewUriErrorMessage(private val view: IList) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {
        view.showMessage(message)
    }
}
