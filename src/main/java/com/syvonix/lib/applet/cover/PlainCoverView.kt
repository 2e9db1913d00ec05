/*
 * A cover adapter with no content of its own, so only the size, position and style applied by
 * CoverView take effect.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

class PlainCoverView(
    context: Context,
    cover: CoverView2<PlainCoverView>,
    layout: FrameLayout) : CoverView(context, cover, layout) {
    override fun attachContent(layout: FrameLayout) {

    }

    override fun updateContent(params: CoverParams) {

    }
}
