/*
 * Binds each string row into the ref_content text view, and serves as the adapter for the two
 * filter rows in the page-0 sheet.
 */
package oblavio.com.education.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import oblavio.com.education.R

class HotSelAdapter(layId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layId) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.ref_content, item)
    }
}
