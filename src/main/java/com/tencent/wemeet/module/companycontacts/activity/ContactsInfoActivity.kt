/*
 * Hosts the contact info screen and binds InfoActivityBinding to the content view that
 * BaseActivity set. A restored instance logs both hash codes and calls finish(). It still binds
 * afterwards, so binding is set on both paths. Back presses go to infoView.handleBack first.
 * onStart and onStop are forwarded to infoView after the base call.
 */
package com.tencent.wemeet.module.companycontacts.activity

import android.os.Bundle
import android.view.ViewGroup
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.InfoActivityBinding
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ContactsInfoActivity(
    private val layoutId: Int = R.layout.wm_company_contacts_info_activity
) : BaseActivity() {
    private var titleBarEnabled: Boolean = true
    private lateinit var binding: InfoActivityBinding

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
            // finish() does not return from this method, so setupContentView below still runs on
            // the restored path.
            finish()
        }
        setupContentView()
    }

    override val layoutResId: Int get() = layoutId

    val isTitleBarEnabled: Boolean get() = titleBarEnabled

    private fun setupContentView() {
        // BaseActivity has already set layoutResId as the content view; the binding reads that view.
        binding = InfoActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onBackPressed() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // Only a false result reaches super.onBackPressed; a true result leaves the activity
        // showing.
        val handled = binding.infoView.handleBack()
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

    /**
     * super.onStart runs before infoView is started, so the activity is already started when
     * infoView.onStart runs.
     */
    override fun onStart() {
        super.onStart()
        binding.infoView.onStart()
    }

    /**
     * The same order applies here: infoView stops after the base activity stops.
     */
    override fun onStop() {
        super.onStop()
        binding.infoView.onStop()
    }
}
