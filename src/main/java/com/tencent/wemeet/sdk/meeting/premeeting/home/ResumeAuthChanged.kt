/*
 * On an SSO auth callback, has the guide view handle its pending params; the argument itself is
 * not read.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.auth.oauth.SsoAuthParam

private class ResumeAuthChanged(private val view: GuideModelView) : (SsoAuthParam) -> Unit {
    override fun invoke(ssoAuthParam: SsoAuthParam) {
        view.handlePendingParams()
    }
}
