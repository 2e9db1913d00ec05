/*
 * Click callback that opens the privacy-only browser with the dialog's context and the URL in a
 * shared reference.
 */
package com.tencent.wemeet.sdk.privacy

import android.view.View
import com.tencent.wemeet.sdk.view.OnlyPrivacyBrowserActivity
import kotlin.jvm.internal.Ref

internal class PrivacySoftwareSpanClick(
    private val dialog: PrivacyDialog,
    private val url: Ref.ObjectRef<String>
) : (View) -> Unit {

    fun onClick(view: View) {
        // The element is read at click time, so later updates are seen.
        OnlyPrivacyBrowserActivity.start(dialog.context, url.element)
    }

    override fun invoke(p1: View) = onClick(p1)
}
