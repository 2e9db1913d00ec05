/*
 * Maps the colleges in a college-list response to id/name selection items and hands them to the
 * list view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.GetCollegesRequest
import oblavio.com.education.model.AuthSelItem
import oblavio.com.education.ui.view.IList

class GetAuthCollegeListSuccess(private val iList: IList) : (GetCollegesRequest) -> Unit {
    override fun invoke(request: GetCollegesRequest) {
        val list = arrayListOf<AuthSelItem>()

        // If data or colleges is null, nothing is added and an empty list is still sent.
        request.data?.colleges?.forEach {
            list.add(AuthSelItem(it.id, it.name))
        }

        // GetMyCertListSuccess fills this second flag from loadMode, but here it is always false.
        iList.setData(list, false)
    }

}
