/*
 * Reports a failed posting-detail load by handing the Throwable to parse along with
 * PostingDetailErrorMessageCallback for the same view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IStudyActivity

internal class PostingDetailErrorCallback(
    private val view: IStudyActivity
) : (Throwable) -> Unit{
    override fun invoke(result: Throwable) {
        result.parse(PostingDetailErrorMessageCallback(view))
    }
}
