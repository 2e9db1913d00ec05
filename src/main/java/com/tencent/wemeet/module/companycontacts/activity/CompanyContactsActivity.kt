/*
 * Hosts the company contacts screen. BaseActivity first sets the layout from layoutResId as the
 * content view. onLayoutCreated then binds CompanyContactsBinding to that view. Back presses go to
 * the bound contacts view first, and the default back behaviour runs only when that view does not
 * handle them.
 */
package com.tencent.wemeet.module.companycontacts.activity

import android.os.Bundle
import android.view.ViewGroup
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.CompanyContactsBinding
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Android uses to create activities.
 */
class CompanyContactsActivity(
    private val layoutId: Int = R.layout.wm_company_contacts_activity
) : BaseActivity() {
    private var titleBarEnabled: Boolean = true
    private lateinit var binding: CompanyContactsBinding

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        setupContentView()
    }

    override val layoutResId: Int get() = layoutId

    /**
     * Always true, because nothing in the class reassigns titleBarEnabled after construction.
     */
    val isTitleBarEnabled: Boolean get() = titleBarEnabled

    private fun setupContentView() {
        // Bound here rather than in a field initializer: BaseActivity sets layoutResId as the
        // content view during creation, and the binding reads that view.
        binding = CompanyContactsBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onBackPressed() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // binding is lateinit, so a back press before onLayoutCreated would throw; a true result
        // keeps the activity open.
        val handled = binding.companyContactsView.handleBackPressed()
        if (handled) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "handleBackPressed return true",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            return
        }
        super.onBackPressed()
    }
}
