/*
 * When run with an activity, it wires the result and contact callbacks into the WeWork policy,
 * then asks the plugin to pick contacts with the given corp id, secret and list, passing the
 * policy as the listener; the activity is not used.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import com.tencent.wemeet.sdk.auth.impl.WWLoginProcessor
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.base.BaseActivity

internal class WeWorkPolicyPickContactsCallback(
    private val callback: ((OAuth2Param) -> Unit)?,
    private val policy: AuthPolicyWeWork,
    private val contactCallback: ContactPickCallback?,
    private val plugin: WWLoginProcessor,
    private val corpId: String,
    private val secret: String,
    private val contacts: ArrayList<String>,
): (BaseActivity) -> Unit {

    override fun invoke(activity: BaseActivity) {
        // A null result callback keeps the policy's earlier one, but a null contact callback
        // replaces it.
        if (callback != null)
            policy.setResultCallback(callback)
        policy.contactCallback = contactCallback
        plugin.pickContact(corpId, secret, contacts, policy)
    }
}
