/*
 * Shows one contact row by inflating the normal item layout into itself and letting
 * SearchItemBinder fill it from a CompanyContactsState. Name and job title are cut in the middle
 * when too long. Taps on the select icon and on the info area go to two optional callbacks that
 * the owning row sets after binding.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.ArchNormalItemBinding
import com.tencent.wemeet.module.companycontacts.state.CompanyContactsState
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class SearchItemView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private val binding = ArchNormalItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Can be called again on the same view; the binder refills the same inflated layout.
     */
    fun bindItem(item: CompanyContactsState) {
        SearchItemBinder.bind(binding, item)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.nameView.ellipsize = TextUtils.TruncateAt.MIDDLE
        binding.jobTitleView.ellipsize = TextUtils.TruncateAt.MIDDLE
        binding.selectIcon.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            // Passes the icon's selected state as it is at the moment of the tap, before any
            // change from the resulting update.
            itemSelectCallback?.invoke(binding.selectIcon.isSelected)
        }

        binding.contactsItemInfoLayout.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            itemClickCallback?.invoke()
        }
    }

    /**
     * Stays null until the owner sets it; a tap then does nothing.
     */
    var itemSelectCallback: ((Boolean) -> Unit)? = null

    var itemClickCallback: (() -> Unit)? = null
}
