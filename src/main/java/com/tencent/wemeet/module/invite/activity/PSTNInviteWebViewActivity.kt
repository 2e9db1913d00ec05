/*
 * Web view activity for PSTN invites that adds nothing to GestureUIWebViewActivity.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

class PSTNInviteWebViewActivity : GestureUIWebViewActivity() {
}
