/*
 * Passes any Throwable to parse with an ApplyCertificateShowMessage callback bound to the same
 * view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

private class ApplyCertificateError(private val view: IView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.parse(ApplyCertificateShowMessage(view))
    }
}
