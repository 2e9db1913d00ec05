/*
 * Receives the error kind and message that parse produces, runs the failure callback first, and
 * then shows the message on the view.
 */
package oblavio.com.education.ui.presenter

import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

internal class OptimalListFailureDetail(
    private val failure: () -> Unit,
    private val view: IView
) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {

        failure.invoke()

        view.showMessageFromNet(error, message)
    }
}
