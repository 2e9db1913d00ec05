/*
 * Behaves like PermissionSpanClick: on a span click, it wraps the captured map's url in a new map
 * and sends it under code 1223.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

private class PermissionSpanUrlClick(private val view: GuideModelView, private val map: Variant.Map) :
    (View) -> Unit {
    override fun invoke(target: View) {
        view.viewModel.handle(
            1223, Variant.ofMap(
                "url" to map.getString("url")
            )
        )
    }
}
