/*
 * Reports a failed major-list load by passing the throwable to parse with
 * GetAuthProfessionListMessage, which targets the list view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

/**
 * 获取专业——认证
 * */
class GetAuthProfessionListFailure(private val iList: IList) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(GetAuthProfessionListMessage(iList))
    }
}
