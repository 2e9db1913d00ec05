/*
 * Maps a major-list response to id/name selection items and hands them to the list view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.GetMajorsRequest
import oblavio.com.education.model.AuthSelItem
import oblavio.com.education.ui.view.IList

class GetAuthProfessionListSuccess(private val iList: IList) : (GetMajorsRequest) -> Unit {
    override fun invoke(request: GetMajorsRequest) {
        val list = arrayListOf<AuthSelItem>()

        // The response data is the list itself, while colleges are nested inside data; null data
        // sends an empty list.
        request.data?.forEach {
            list.add(AuthSelItem(it.id, it.name))
        }

        iList.setData(list, false)
    }

}
