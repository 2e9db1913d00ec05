/*
 * Reports a failed college-list load by passing the throwable to parse with
 * GetAuthCollegeListMessage, which targets the list view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

/**
 * 获取学院——认证
 * */
class GetAuthCollegeListFailure(private val iList: IList) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(GetAuthCollegeListMessage(iList))
    }
}
