/*
 * Maps Android ImageView scale types to XCRootView ones: CENTER, CENTER_INSIDE and CENTER_CROP
 * keep their names, and FIT_XY becomes FIT. Every other type, such as FIT_CENTER or MATRIX, falls
 * back to AUTO.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.video

import android.widget.ImageView.ScaleType
import com.tencent.xcast.XCRootView

object ScaleTypeMapper {
    fun convertScaleType(scaleType: ScaleType): XCRootView.ScaleType {
        return when (scaleType) {
            ScaleType.CENTER -> XCRootView.ScaleType.XC_SCALE_TYPE_CENTER
            ScaleType.FIT_XY -> XCRootView.ScaleType.XC_SCALE_TYPE_FIT
            ScaleType.CENTER_INSIDE -> XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_INSIDE
            ScaleType.CENTER_CROP -> XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP
            else -> XCRootView.ScaleType.XC_SCALE_TYPE_AUTO
        }
    }
}
