/*
 * Reports a failed resume deletion on the list view by passing the throwable to parse with
 * DeleteMyResumeMessage.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

class DeleteMyResumeError(private val view: IList) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.parse(DeleteMyResumeMessage(view))
    }
}
