/*
 * Passes a throwable from the MyResumeList load to parse, paired with a handler that writes to the
 * same IList.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

class MyResumeListErrorHandler(private val view : IList) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(MyResumeListErrorMessageHandler(view))
    }
}
