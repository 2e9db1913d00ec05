package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView

/**
 * Handles a failed invite request by showing the parsed message through the view.
 */
class MyScoreInvisitError(private val iView: IView)
    : (Throwable) -> Unit {


    override fun invoke(p1: Throwable) {

        p1.parse(
                value = MyScoreInvisitErrorMessage(
                        iView = iView
                )
        )


    }
}
