package org.zennevex.compose.data.repository

import android.content.Context

internal fun grantPrivacy(impl: UoocRepositoryImpl, context: Context) {
    println("被授权了  setPrivacyGranted")
    // The prints on either side show whether this call returned.
    impl.setPrivacyGranted(context)
    println("被授权了  setPrivacyGranted 后")
}
