/*
 * An image view that, while disabled, swallows every touch and reports taps to a separate
 * OnDisabledClickListener. While enabled, touches go through normal dispatch.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "schedule_meeting")
class EventImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    private var disabledClickListener: OnDisabledClickListener? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // When disabled, every event returns true, so normal click handling never runs. For
        // example, the first up sets count to 1 with no call, and the second up reaches 2, fires
        // the listener and resets count to 0.
        if (!isEnabled && event != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // 禁用时每两次抬起触发一次回调
                if (++count > 1) {
                    disabledClickListener?.onClick(this);
                    count = 0
                }
            }
            return true;
        } else {
            return super.dispatchTouchEvent(event)
        }
    }

    fun setOnDisabledClickListener(listener: OnDisabledClickListener) {
        disabledClickListener = listener
    }

    /**
     * count is not cleared when the view is enabled again, so a half-finished pair carries over to
     * the next disabled period.
     */
    private var count: Int = 0
    interface OnDisabledClickListener {
        fun onClick(view: View)
    }
}
