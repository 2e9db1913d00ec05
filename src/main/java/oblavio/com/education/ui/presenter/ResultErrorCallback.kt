/*
 * Reports a failed result request by passing the Throwable to parse with
 * ResultErrorMessageCallback bound to the same view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IStudyActivity

internal class ResultErrorCallback(
    private val view: IStudyActivity
) : (Throwable) -> Unit{
    override fun invoke(result: Throwable) {
        result.parse(ResultErrorMessageCallback(view))
    }
}
