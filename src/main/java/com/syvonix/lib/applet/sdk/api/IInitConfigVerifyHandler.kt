package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig

/**
 * The host app's own check of a store's offline key (FinStoreConfig.externalVerify): given the
 * runtime's encrypted mark, it answers a map whose "sign" the runtime compares with the mark's
 * digest; null when it cannot sign.
 */
interface IInitConfigVerifyHandler {
    fun verify(context: Context, config: FinStoreConfig, encryptedMark: String): Map<String, Any?>?
}
