/*
 * Routes the vote_list page scheme to a vote web view activity.
 */
package com.tencent.wemeet.module.vote.modules

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object VoteRouterMapping : RouterMapping() {
    /**
     * Class.forName resolves the activity when this object initializes, so a missing class fails
     * there, not at navigation.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/vote_list" to RouterActivityTarget(
            Class.forName("com.tencent.wemeet.sdk.meeting.inmeeting.VoteWebViewActivity") as Class<out Activity>
        )
    )
}
