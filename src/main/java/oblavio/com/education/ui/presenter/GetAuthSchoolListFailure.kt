/*
 * Reports a failed school-list load by passing the throwable to parse with
 * GetAuthSchoolListMessage, which targets the list view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

/**
 * 获取学校数据
 * */
class GetAuthSchoolListFailure(private val iList: IList) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(GetAuthSchoolListMessage(iList))
    }
}
