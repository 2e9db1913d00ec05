/*
 * Adapts the WW processor for both login and contact picking. pickContacts casts the processor to
 * WWLoginProcessor and stores the caller's callback and any result callback. It then passes itself
 * as the pick callback, so onContactsPicked forwards the pick once and clears the callback.
 * cancelMessage is 0 during a pick and is set back to the base cancel text when a login starts.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import com.tencent.wemeet.sdk.auth.impl.WWLoginProcessor
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class AuthPolicyWeWork : AuthPolicy<OAuth2Param>("WW"), ContactPickCallback, ContactPicker {
    /**
     * Starts at 0, so no cancel text applies until the first login.
     */
    override var cancelMessage: Int = 0
        private set

    internal var contactCallback: ContactPickCallback? = null

    override fun reset() {
        super.reset()
        contactCallback = null
    }
    override val failureMessage: Int get() = R.string.wm_wework_not_installed
    override val versionErrorMessage: Int get() = R.string.wm_login_wework_version_low

    override fun parseResult(authParam: AuthParam): OAuth2Param? = authParam as? OAuth2Param

    override fun login(function: (OAuth2Param) -> Unit) {
        cancelMessage = super.cancelMessage
        super.login(function)
    }

    override fun pickContacts(
        title: String,
        description: String,
        contacts: ArrayList<String>,
        callback: ContactPickCallback,
        onResult: ((OAuth2Param) -> Unit)?,
    ) {
        // With any other processor type the pick is logged and skipped, and no callback fires.
        val processor = authProcessor as? WWLoginProcessor ?: run {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid wework processor for picking contacts", null, "unknown_file", "unknown_method", 0)
            return
        }
        cancelMessage = 0
        runOnActivity {
            onResult?.let { setResultCallback(it) }
            contactCallback = callback
            processor.pickContact(title, description, contacts, this@AuthPolicyWeWork)
        }
    }

    override fun onContactsPicked(code: Int, contacts: List<Pair<String, String>>, message: String) {
        contactCallback?.onContactsPicked(code, contacts, message)
        // Cleared after forwarding so that a later result cannot reach an earlier caller.
        contactCallback = null
    }
}
