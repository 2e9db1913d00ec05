/*
 * Passes a failed sign-in throwable to parse, which shows the resulting message on the given view
 * through PointSignInErrorMessage.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

internal class PointSignInError(private val iView: IView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = e.parse(PointSignInErrorMessage(iView))
}
