/*
 * Turns a school-list response into selection items, each labelled with the kind of ID number that
 * school uses, then hands them to the list view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.GetSchoolsRequest
import oblavio.com.education.model.AuthSelItem
import oblavio.com.education.ui.view.IList

/**
 * 获取学校列表
 * */
class GetAuthSchoolListSuccess(private val iList: IList) : (GetSchoolsRequest) -> Unit {
    override fun invoke(request: GetSchoolsRequest) {
        val list = arrayListOf<AuthSelItem>()

        request.data?.forEach {
            // Entries with id -1 are skipped, so ids [-1, 5] produce a single item.
            if (it.id != -1)
                // identify_method 1 labels the school as using a student number (学号); any other
                // value means an admission ticket number (准考证号).
                list.add(
                    AuthSelItem(
                        it.id,
                        it.name,
                        if (it.identify_method == 1) "学号" else "准考证号"
                    )
                )
        }

        iList.setData(list, false)
    }

}
