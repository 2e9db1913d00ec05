/*
 * Inherits all behavior from GestureUIWebViewActivity, adding no overrides.
 */
package com.tencent.wemeet.module.caption.activity

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

class WholeCaptionWebActivity : GestureUIWebViewActivity() {
}
