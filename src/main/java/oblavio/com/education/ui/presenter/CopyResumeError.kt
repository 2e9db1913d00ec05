/*
 * Passes the Throwable to parse with a CopyResumeShowMessage callback that targets the same IList
 * view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

private class CopyResumeError(private val view: IList) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.parse(CopyResumeShowMessage(view))
    }
}
