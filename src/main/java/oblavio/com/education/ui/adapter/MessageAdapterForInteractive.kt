/*
 * Binds each PrivateItem into an item_message_interactive row through binding variable 5,
 * executing pending bindings right away.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.PrivateItem

class MessageAdapterForInteractive :
    CommonListAdapter<PrivateItem>(R.layout.item_message_interactive) {
    override fun convert(helper: BindHolder, item: PrivateItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
