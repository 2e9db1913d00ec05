/*
 * A cover container whose content is a LabelAdapter and which passes its scroll setting down to
 * child covers. The five-argument constructor first builds through the two-argument one and then
 * attaches to the given layout, params and page.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

@SuppressLint("ViewConstructor")
internal class CoverContainer2 : BaseCoverContainer<LabelAdapter> {
    override val callback: CoverView2.Callback2?
    override val coverAdapter = LabelAdapter(context, this, this)

    constructor(
        context: Context,
        layout: FrameLayout,
        params: CoverParams,
        pageCore: PageCore?,
        callback: CoverView2.Callback2?
    ) : this(context, callback) {
        // The delegated constructor has already stored callback by the time attach runs.
        attach(layout, params, pageCore)
    }

    constructor(
        context: Context,
        callback: CoverView2.Callback2?
    ) : super(context) {
        this.callback = callback
    }

    override fun addChildCover(view: CoverView2<*>) {
        // A child that is not a View is dropped. Each added child takes this container's
        // inScrollCoverView flag and is sized to its content.
        if (view is View) {
            view.coverParams.inScrollCoverView = coverParams.inScrollCoverView
            addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
