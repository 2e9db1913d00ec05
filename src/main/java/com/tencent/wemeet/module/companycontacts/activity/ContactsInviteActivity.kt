/*
 * Hosts the invite list screen. It follows the same sequence as the info screen: a restored
 * instance is finished, the content view is bound either way, and onStart and onStop are forwarded
 * to inviteView. It does not override onBackPressed, so back uses BaseActivity's handling.
 */
package com.tencent.wemeet.module.companycontacts.activity

import android.os.Bundle
import android.view.ViewGroup
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.InviteActivityBinding
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ContactsInviteActivity(
    private val layoutId: Int = R.layout.wm_company_contacts_invite_activity
) : BaseActivity() {
    private var titleBarEnabled: Boolean = true
    private lateinit var binding: InviteActivityBinding

    override fun onLayoutCreated(bundle: Bundle?) {
        super.onLayoutCreated(bundle)
        // A restored instance is closed instead of being rebuilt
        if (bundle != null) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "hashCode = ${this.hashCode()}, savedInstanceState = ${bundle.hashCode()}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // Execution continues past finish(), so binding is still assigned before onStart or
            // onStop can use it.
            finish()
        }
        setupContentView()
    }

    override val layoutResId: Int get() = layoutId

    val isTitleBarEnabled: Boolean get() = titleBarEnabled

    private fun setupContentView() {
        // BaseActivity has already set layoutResId as the content view; the binding reads that view.
        binding = InviteActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * inviteView starts only after super.onStart returns.
     */
    override fun onStart() {
        super.onStart()
        binding.inviteView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.inviteView.onStop()
    }
}
