/*
 * Reports a failed exam expansion by passing the Throwable to parse with an (Error, String)
 * handler bound to the same view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IStudyActivity

internal class ExpandExamsErrorCallback(
    private val view: IStudyActivity
) : (Throwable) -> Unit{
    override fun invoke(result: Throwable) {
        result.parse(ExpandExamsErrorMessageCallback(view))
    }
}
