/*
 * Error callback: each Throwable it receives goes to the parse extension together with a
 * MyScoreCoeffcientTopErrorMessage wrapping the held IView.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

class MyScoreCoeffcientTopError(private val iView: IView)
    : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.parse(
                value = MyScoreCoeffcientTopErrorMessage(
                        iView = iView
                )
        )
    }

}
