/*
 * Hands a Throwable to the parse extension with an OverviewErrorMessageHandler for the same view,
 * which shows the resulting message.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IExamCenterActivity

internal class OverviewErrorHandler(private val view : IExamCenterActivity) : (Throwable) -> Unit {


    override fun invoke(error: Throwable) {
        error.parse(OverviewErrorMessageHandler(view))
    }
}
