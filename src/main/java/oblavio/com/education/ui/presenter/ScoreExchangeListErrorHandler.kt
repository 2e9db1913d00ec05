/*
 * Reports a failed exchange-list load by handing the throwable to parse with a
 * ScoreExchangeListMessageSetter.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

internal class ScoreExchangeListErrorHandler(private val iView:IList) :((Throwable)->Unit){
    override operator fun invoke(error:Throwable) {
        error.parse(ScoreExchangeListMessageSetter(iView))
    }
}
