/*
 * Error callback for the normal task request: each Throwable goes to parse with a
 * MyScoreTaskNormalErrorMessage, which shows the message.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

class MyScoreTaskNormalError(private val iView: IView)
    : (Throwable) -> Unit {


    override fun invoke(error: Throwable) {

        error.parse(
            value = MyScoreTaskNormalErrorMessage(
                iView = iView
            )
        )


    }
}
