/*
 * Converts a certificate-list response into MyCertItem rows and passes them to the list view
 * together with the caller's loadMode flag.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.CertListRequest
import oblavio.com.education.model.MyCertItem
import oblavio.com.education.ui.view.IList

class GetMyCertListSuccess(private val view: IList, private val loadMode: Boolean) :
    (CertListRequest) -> Unit {

    override fun invoke(request: CertListRequest) {
        val list = arrayListOf<MyCertItem>()

        // Null data adds nothing, so an empty list is still sent.
        request.data?.forEach {
            // The title joins name and type_name, so "A" and "B" give "[A]B", and the last flag is
            // true only when paper_id is 0.
            val item = MyCertItem(
                it.id,
                it.relation_id,
                it.type,
                it.url,
                "[${it.name}]${it.type_name}",
                it.paper_id == 0
            )

            list.add(item)
        }

        view.setData(list, loadMode)
    }

}
