/*
 * Reports a failed load of the user's exchanges by handing the throwable to parse with a
 * ScoreExchangeMeListMessageSetter.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

internal class ScoreExchangeMeListErrorHandler(private val iView:IList) :((Throwable) -> Unit){
    override operator fun invoke(error:Throwable) {
        error.parse(ScoreExchangeMeListMessageSetter(iView))
    }
}
