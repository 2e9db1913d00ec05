/*
 * Callback for parse that passes both the Error and the message text on to the list view's
 * setMessage.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error
import oblavio.com.education.ui.view.IList

internal class ScoreExchangeMeListMessageSetter(private val iView:IList) :((Error,String)->Unit){
    override operator fun invoke(error:Error,message:String) {
        iView.setMessage(error,message)
    }
}
