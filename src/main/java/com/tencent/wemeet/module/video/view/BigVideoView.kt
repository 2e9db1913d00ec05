/*
 * Declares an empty FrameLayout for the video module, with only a bare companion object.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "video")
class BigVideoView(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {
    companion object
}
