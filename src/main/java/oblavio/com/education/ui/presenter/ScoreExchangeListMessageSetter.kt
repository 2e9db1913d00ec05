/*
 * Callback for parse that forwards both the Error and its message to the list view's setMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

internal class ScoreExchangeListMessageSetter(private val iView:IList) :((Error,String)->Unit){
    override operator fun invoke(error:Error,message:String) {
        iView.setMessage(error,message)
    }
}
