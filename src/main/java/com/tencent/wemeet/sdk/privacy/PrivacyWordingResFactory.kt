/*
 * Returns a new PermissionWordingHolder on every call and keeps no state.
 */
package com.tencent.wemeet.sdk.privacy

object PrivacyWordingResFactory {
    fun createWordingResources(): PermissionWordingHolder {
        return PermissionWordingHolder()
    }
}
