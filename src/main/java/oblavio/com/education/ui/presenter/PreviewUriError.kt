package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

import oblavio.com.education.ui.view.IList

/**
 * Hands the throwable to parse, which reports through PreviewUriErrorMessage.
 * The parsed Error and message go to a handler that shows the message text.
 */
internal class PreviewUriError(private val view: IList) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = e.parse(PreviewUriErrorMessage(view))
}
