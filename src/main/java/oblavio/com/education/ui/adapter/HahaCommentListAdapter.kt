/*
 * Binds HahaCommentItem rows, where each row shows its first sub-comment as the main entry and
 * appends the rest as extra views inside moreLayout. Tapping any comment text copies it to the
 * clipboard and shows a toast.
 */
package oblavio.com.education.ui.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.library.utils.ext.toast
import oblavio.com.education.R
import oblavio.com.education.model.HahaCommentItem

class HahaCommentListAdapter : CommonListAdapter<HahaCommentItem>(R.layout.item_haha_comment_reference_item) {
    override fun convert(helper: BindHolder, item: HahaCommentItem) {
        // moreLayout visibility depends on the number of rows in the adapter, not on item.items.
        // With more than one row, the container is emptied first, because recycled holders still
        // carry views from an earlier bind.
        val size = data.size
        if(size == 1)
            helper.setVisible(R.id.moreLayout, false)
        else {
            helper.setVisible(R.id.moreLayout, true)
            helper.getView<LinearLayout>(R.id.moreLayout).removeAllViews()
        }
        // Index 0 fills the header fields, and each later entry inflates its own sub layout, so a
        // row with three sub-comments adds two views.
        item.items.forEachIndexed { index, subComment ->
            if (index == 0) {
                helper.setText(R.id.time, subComment.time)
                helper.setVisible(R.id.iv_hot, subComment.isHot)
                helper.getView<TextView>(R.id.content).apply {
                    text = subComment.title
                    setOnClickListener {
                        copyText(it, subComment.title)
                    }
                }
            } else {
                val inflate = View.inflate(context, R.layout.item_haha_comment_reference_item_sub, null)
                inflate.findViewById<TextView>(R.id.ref_time).text = subComment.time
                inflate.findViewById<TextView>(R.id.ref_content).run {
                    text = subComment.title
                    setOnClickListener {
                        copyText(it, subComment.title)
                    }
                }
                helper.getView<LinearLayout>(R.id.moreLayout).addView(inflate)
            }
        }
    }

    /**
     * Setting ClipboardManager.text replaces the current clip with plain text; a toast then
     * confirms the copy.
     */
    private fun copyText(target: View, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.text = text
        context.toast("复制成功")
    }
}
