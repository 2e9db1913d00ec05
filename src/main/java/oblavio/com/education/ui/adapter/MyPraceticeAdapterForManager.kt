/*
 * Shows practice items in rows of the manager practice layout; each row's item is set as data
 * binding variable 5, and then its pending bindings are run.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.PracticeCastItem

class MyPraceticeAdapterForManager :
    CommonListAdapter<PracticeCastItem>(R.layout.item_practice_manager) {

    override fun convert(helper: BindHolder, item: PracticeCastItem) {
        val baseBinding = helper.dataBinding

        baseBinding?.setVariable(5, item)


        baseBinding?.tryExecutePendingBindings()
    }
}
