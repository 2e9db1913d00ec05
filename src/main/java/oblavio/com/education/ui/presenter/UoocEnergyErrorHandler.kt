/*
 * Reports a failed energy-ball request by handing the throwable to parse with a
 * UoocEnergyMessageShower for the view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

internal class UoocEnergyErrorHandler(private val iView: IView) : ((Throwable) -> Unit) {
    override operator fun invoke(error: Throwable) {
        error.parse(UoocEnergyMessageShower(iView))
    }
}
