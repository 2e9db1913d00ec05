/*
 * Binds each SettingNoteItem into an item_setting_note row through binding variable 5, and
 * registers the del view for child-click handling.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.SettingNoteItem

class MyNoteAdapter : CommonListAdapter<SettingNoteItem>(R.layout.item_setting_note) {
    init {
        addChildClickViewIds(R.id.del)
    }
    override fun convert(helper: BindHolder, item: SettingNoteItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
