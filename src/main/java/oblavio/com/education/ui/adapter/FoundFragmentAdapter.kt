/*
 * Binds each advertisement item to an item_found_fragment row through data binding.
 */
package oblavio.com.education.ui.adapter

import androidx.databinding.ViewDataBinding

import oblavio.com.education.R
import oblavio.com.education.model.AdvertisementItem

class FoundFragmentAdapter : CommonListAdapter<AdvertisementItem>(R.layout.item_found_fragment) {
    override fun convert(helper: BindHolder, item: AdvertisementItem) {
        // If the holder has no binding, both safe calls below are skipped and the row stays
        // unbound.
        val binding: ViewDataBinding? = helper.dataBinding
        // 5 is the generated binding variable id for the layout's item
        binding?.setVariable(5, item)
        binding?.tryExecutePendingBindings()
    }
}
