/*
 * Tracks two consent flags: a memory-only one that is set and read directly, and an SDK one that
 * is also persisted through TmsKeyValue.
 */
package com.tencent.wemeet.tmsdk.util

import com.tencent.wemeet.tmsdk.TmsKeyValue

internal object PrivacyAgreement {
    private var agreed = false
    private var sdkAgreed = false

    fun isAgreed(): Boolean {
        return agreed
    }

    fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
    }

    fun markSdkAgreed() {
        sdkAgreed = true
        TmsKeyValue.putBoolean("KEY_PRIVACY_AGREEMENT_SDK", true)
    }

    /**
     * The in-memory SDK flag answers first; otherwise the stored value, defaulting to false,
     * decides.
     */
    fun isPrivacyAgreed(): Boolean {
        return if (sdkAgreed) {
            true
        } else TmsKeyValue.getBoolean("KEY_PRIVACY_AGREEMENT_SDK", false)
    }
}
