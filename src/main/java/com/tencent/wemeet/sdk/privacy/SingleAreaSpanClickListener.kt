/*
 * Click callback for a text span that ignores the clicked view and passes the map's "url" string
 * to onUrl.
 */
package com.tencent.wemeet.sdk.privacy

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant

internal class SingleAreaSpanClickListener(
    private val onUrl: (url: String) -> Unit,
    private val map: Variant.Map,
) : (View) -> Unit {

    override fun invoke(view: View) {
        onUrl(map.getString("url"))
    }
}
