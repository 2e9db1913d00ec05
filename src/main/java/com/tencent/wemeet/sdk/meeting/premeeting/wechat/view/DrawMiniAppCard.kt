/*
 * Renders the mini program share card offscreen. It inflates a fixed layout, fills its text views
 * from the metadata map, and sizes the view to the card dimensions. The view is then drawn into a
 * new bitmap, which is returned. The view is never attached to a window, so measure and layout
 * must run before draw.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.wechat.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant

/*
* 获取小程序分享的卡片 Cover
* 使用一个指定宽高，总是返回同一个布局的信息。
* */
internal fun WeChatMiniProgramActivityIdView.drawMiniAppCard(metadata: Variant.Map): Bitmap? {
    val width = resources.getDimensionPixelSize(R.dimen.wm_private_meeting_card_width)
    val height = resources.getDimensionPixelSize(R.dimen.wm_private_meeting_card_height)
    // ARGB_8888 takes four bytes per pixel, so a 500x400 card needs 800,000 bytes.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val view = View.inflate(context, R.layout.wm_private_meeting_card, null)
    // Each !! throws if the layout lacks that id.
    view.findViewById<TextView>(R.id.privateMeetingCode)!!.text = metadata.getString("formatted_meeting_code")
    view.findViewById<TextView>(R.id.privateMeetingTime)!!.text = metadata.getString("time")
    view.findViewById<TextView>(R.id.privateMeetingDate)!!.text = metadata.getString("date")
    view.findViewById<TextView>(R.id.privateMeetingTimeZone)!!.text = metadata.getString("timezone")
    view.findViewById<TextView>(R.id.privateMeetingTitle)!!.text = metadata.getString("title")

    // EXACTLY forces the root view to the card size, because inflating without a parent leaves it
    // no layout params.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, width, height)
    view.draw(canvas)
    return bitmap
}
