/*
 * Reports a failed energy-info request by handing the throwable to parse with an
 * EnergyInfoMessageShower for the view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

internal class EnergyInfoErrorHandler(private val iView: IView) : ((Throwable) -> Unit) {
    override operator fun invoke(error: Throwable) {
        error.parse(EnergyInfoMessageShower(iView))
    }
}
