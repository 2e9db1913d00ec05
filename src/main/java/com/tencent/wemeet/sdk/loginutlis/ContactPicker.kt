/*
 * Result source that also picks contacts from a given list, reporting through a
 * ContactPickCallback, with an optional login result callback.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

internal interface ContactPicker : LoginResultSource<OAuth2Param> {
    fun pickContacts(
        title: String,
        description: String,
        contacts: ArrayList<String>,
        callback: ContactPickCallback,
        onResult: ((OAuth2Param) -> Unit)? = null,
    )
}
