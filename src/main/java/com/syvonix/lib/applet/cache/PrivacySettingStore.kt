/*
 * Persists privacy settings as one encrypted file per app id under /privacysetting, always with
 * the memory map enabled.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.rest.model.PrivacySetting

internal class PrivacySettingStore(context: Context) : CachedStore<PrivacySetting>(context, true) {

    override fun getBasePath() = "/privacysetting"
    override fun getId(obj: PrivacySetting): String {
        return obj.appId
    }

    override fun parse(json: String): PrivacySetting? {
        return gson.fromJson(json, PrivacySetting::class.java)
    }

}
