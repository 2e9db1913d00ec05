/*
 * Accepts a revoke only if it names a target: a message id, an id list, or user numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageRevoke

object RevokeHasTargetFilter : (LPMessageRevoke) -> Boolean {
    override fun invoke(revoke: LPMessageRevoke): Boolean {
        // Only nullness is checked, so an empty list still counts as a target.
        return revoke.messageId != null ||
               revoke.ids != null ||
               revoke.userNumbers != null
    }
}
