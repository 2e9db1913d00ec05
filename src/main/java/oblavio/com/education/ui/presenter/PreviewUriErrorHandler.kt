/*
 * Hands a Throwable to the parse extension with a PreviewUriErrorMessageHandler for the same view,
 * which shows the resulting message.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IExamCenterActivity

internal class PreviewUriErrorHandler(private val view : IExamCenterActivity) : (Throwable) -> Unit {


    override fun invoke(error: Throwable) {
        error.parse(PreviewUriErrorMessageHandler(view))
    }
}
