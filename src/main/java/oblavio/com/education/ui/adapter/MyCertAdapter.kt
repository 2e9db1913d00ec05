/*
 * Binds each MyCertItem into an item_my_cert row through binding variable 5, and registers clicks
 * on mApply, mShare and content as child clicks for the adapter's listener.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.MyCertItem

class MyCertAdapter : CommonListAdapter<MyCertItem>(R.layout.item_my_cert) {
    init {
        addChildClickViewIds(R.id.mApply,R.id.mShare,R.id.content)
    }

    override fun convert(helper: BindHolder, item: MyCertItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }

    }
}
