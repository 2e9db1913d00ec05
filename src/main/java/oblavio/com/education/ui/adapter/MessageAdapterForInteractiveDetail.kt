/*
 * Binds each PrivateItem into the interactive-detail row: the title is rendered as HTML in an
 * ExamCenterRichView with 5dp right padding, and then the whole item is set as binding variable 5.
 */
package oblavio.com.education.ui.adapter

import com.blankj.utilcode.util.SizeUtils
import oblavio.com.education.R
import oblavio.com.education.model.PrivateItem
import oblavio.com.education.utils.exam.ExamCenterRichView

class MessageAdapterForInteractiveDetail :
    CommonListAdapter<PrivateItem>(R.layout.item_message_interactive_detail) {
    override fun convert(helper: BindHolder, item: PrivateItem) {
        helper.dataBinding?.apply {
            // When the binding has no root, the lookup is skipped and every title call below does
            // nothing.
            val mTitle:ExamCenterRichView? = if (root != null)root.findViewById(R.id.msg_detail_title) else null
            mTitle?.intercept(true)
            mTitle?.setHtml(item.title)
            mTitle?.setPadding(0,0,SizeUtils.dp2px(5f),0)
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
