/*
 * Container view that, when constructed, inflates the outer in-meeting trail player layout into
 * itself as its own children. It adds no other behaviour.
 */
package com.tencent.wemeet.module.misc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.misc.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "misc")
class WebinarTrailInMeetingPlayerView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defaultStyle: Int = 0
) : RelativeLayout(context, attrs, defaultStyle) {
    init {
        View.inflate(context, R.layout.wm_webinar_trail_inmeeting_player_view_outer, this)
    }
}
