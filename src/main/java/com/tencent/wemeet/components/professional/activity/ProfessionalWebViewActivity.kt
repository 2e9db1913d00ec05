/*
 * Web view activity that uses the shared webview layout and, whenever it finishes, first passes an
 * external action to the named plugin before finishing normally.
 */
package com.tencent.wemeet.components.professional.activity

import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

class ProfessionalWebViewActivity : GestureUIWebViewActivity() {

    companion object {
    }

    override val layoutResId: Int get() = R.layout.wm_activity_webview

    override fun finish() {
        handleExternalAction("ProfessionalWebViewPlugin", 190)
        super.finish()
    }
}
