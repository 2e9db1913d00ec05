package com.tencent.wemeet.module.companycontacts.activity

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.CompanyContactsBinding
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Screen for the company contacts list; the layout id is a constructor default, so the framework's
 * no-argument construction uses the shipped layout.
 */
class CompanyContactsActivity(
    private val layoutId: Int = R.layout.wm_company_contacts_activity
) : BaseActivity() {
    private var titleBarEnabled: Boolean = true
    private lateinit var binding: CompanyContactsBinding

    override val layoutResId: Int get() = layoutId

    override val isTitleBarEnabled: Boolean get() = titleBarEnabled

    override fun setupContentView() {
        super.setupContentView()
        // Inflated here rather than in a field initializer because layoutInflater needs an
        // attached context.
        binding = CompanyContactsBinding.inflate(layoutInflater)
        setContentView(binding.companyContactsView)
    }

    override fun onBackPressed() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // The inner view gets the first chance at back presses; only when it declines does the
        // activity close.
        val handled = binding.contactsView.handleBackPressed()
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
        // Reached only when the contacts view returned false.
        super.onBackPressed()
    }
}
