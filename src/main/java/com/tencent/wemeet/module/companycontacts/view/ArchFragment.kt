/*
 * Shows the department list page. It gives ContactsPage its layout and binds the inflated view. It
 * sends search-bar taps and department clicks to helper objects that receive this fragment. It
 * asks the page controller to check the level each time the page starts.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.ArchListBinding

internal class ArchFragment: ContactsPage() {

    private val layoutId = R.layout.wm_company_contacts_arch_fragment
    /**
     * Set only in onViewCreated, so reading it before the view exists throws.
     */
    private lateinit var binding: ArchListBinding
    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not only the first display.
        contactsPageCtrl.checkArchLevel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ArchListBinding.bind(view)
        // A new listener is built from ArchSearchBarClickListener on each click and invoked with the
        // clicked view.
        binding.searchBarLayout.setOnThrottleClickListener { ArchSearchBarClickListener(this).invoke(it) }
        binding.archListView.deptClickCallback = ArchDeptClickCallback(this)
    }
}
