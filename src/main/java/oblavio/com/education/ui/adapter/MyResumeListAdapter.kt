/*
 * Lists resume items through data binding, filling each row the same way as the other list
 * adapters, and registers the row's action views for child clicks.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.MyResumeItem

class MyResumeListAdapter : CommonListAdapter<MyResumeItem>(R.layout.item_my_resume) {
    init {
        // Clicks on these five views go to the adapter's child-click handling rather than to the
        // whole row.
        addChildClickViewIds(R.id.modify,R.id.delete_user,R.id.copy,R.id.preview,R.id.delete_platform)
    }
    override fun convert(helper: BindHolder, item: MyResumeItem) {
        val baseBinding = helper.dataBinding
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }
}
