/*
 * Error callback for the optimal-list load; passes the throwable to parse with an
 * OptimalListFailureDetail built from the same failure callback and view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

internal class OptimalListError(
    private val failure: () -> Unit,
    private val view: IView
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        e.parse(OptimalListFailureDetail(failure, view))
    }

}
