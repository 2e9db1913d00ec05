/*
 * Binds each PracticeCastItem into an item_practice_fav row, setting binding variable 5 and
 * executing pending bindings immediately.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.PracticeCastItem

class MyPraceticeAdapterForFav :
    CommonListAdapter<PracticeCastItem>(R.layout.item_practice_fav) {
    override fun convert(helper: BindHolder, item: PracticeCastItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
