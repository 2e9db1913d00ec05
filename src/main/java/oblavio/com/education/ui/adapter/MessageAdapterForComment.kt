/*
 * Binds each MessageCommentItem into an item_message_source row by setting binding variable 5 and
 * running pending bindings immediately.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.MessageCommentItem

class MessageAdapterForComment :
    CommonListAdapter<MessageCommentItem>(R.layout.item_message_source) {
    override fun convert(helper: BindHolder, item: MessageCommentItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
