/*
 * Fills one search-result row from a CompanyContactsState, reusing the normal arch item layout for
 * both departments and people. selectedTab picks the checkbox drawable, showHeader shows or hides
 * that checkbox, and showFooter switches the row between a department look and a person look. Each
 * branch sets the visibility of all six views it touches, so a recycled row never keeps the
 * visibility left by its previous item.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.view.View
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.ArchNormalItemBinding
import com.tencent.wemeet.module.companycontacts.state.CompanyContactsState

/**
 * 联系人搜索结果列表的item的view绑定处理类
 */
internal class SearchItemBinder {
    companion object {
        fun bind(binding: ArchNormalItemBinding, state: CompanyContactsState) {
            binding.selectIcon.setImageResource(
                when (state.selectedTab) {
                    1 -> {
                        R.drawable.wm_company_contacts_icon_checkbox_select_all
                    }
                    2 -> {
                        R.drawable.wm_company_contacts_icon_checkbox_select_some
                    }
                    3 -> {
                        R.drawable.wm_company_contacts_icon_checkbox_select_disable
                    }
                    4 -> {
                        R.drawable.wm_company_contacts_icon_checkbox_disable
                    }
                    else -> {
                        R.drawable.wm_company_contacts_icon_checkbox_select_none
                    }
                }
            )

            binding.selectIcon.visibility = if (state.showHeader) View.VISIBLE else View.GONE

            // Department row: the title goes into the department label, with the folder and enter
            // icons shown and the person views hidden.
            if (state.showFooter) {
                binding.folderIcon.visibility = View.VISIBLE
                binding.deptView.visibility = View.VISIBLE
                binding.deptView.text = state.title
                binding.enterDeptIcon.visibility = View.VISIBLE

                binding.nameView.visibility = View.GONE
                binding.jobTitleView.visibility = View.GONE
                binding.avatarView.visibility = View.GONE
            } else {
                binding.folderIcon.visibility = View.GONE
                binding.deptView.visibility = View.GONE
                binding.enterDeptIcon.visibility = View.GONE

                // Person row: subtitle becomes the name, hint becomes the job line, and the avatar
                // is loaded from state.user.
                binding.nameView.visibility = View.VISIBLE
                binding.nameView.text = state.subtitle
                binding.jobTitleView.visibility = View.VISIBLE
                binding.jobTitleView.text = state.hint
                binding.avatarView.visibility = View.VISIBLE
                binding.avatarView.loadAvatar(state.user)
            }
        }
    }
}
