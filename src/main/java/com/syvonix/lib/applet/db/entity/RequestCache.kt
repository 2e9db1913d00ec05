/*
 * Holds a cached payload with its creation time, max age and owning rule id.
 */
package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.utils.HashUtils

data class RequestCache(
        val cacheId: String,

        val createTime: Long,

        val maxAge: Long,

        val data: String,

        val ruleId: String
) {
        companion object {
                /**
                 * Hashes cacheId and adds a .cache suffix to form the stored id.
                 */
                fun createId(cacheId: String): String {
                        return HashUtils.hash(cacheId) + ".cache"
                }
        }
}
