/*
 * Turns a Throwable into a shown message by parsing it with a PointSignInMessageHandler for iView.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

internal class PointSignInErrorHandler(
    private val iView: IView)
    : (Throwable) -> Unit
{
    override fun invoke(e: Throwable) {
        e.parse(PointSignInMessageHandler(iView))
    }
}
