/*
 * Receives bullet-list actions and applies them to an InMeetingBulletControlView, mostly through
 * static helpers on that class that take the view as the first argument. Layout and mask changes
 * act on the view's binding directly, while clicks, scrolling and dragging are forwarded to the
 * view model as numeric action ids with Variant payloads. Several click handlers only log.
 */
package com.tencent.wemeet.module.chat.view

import android.view.View
import com.tencent.wemeet.module.chat.view.bullet.BulletListInterface
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BulletControlListener(private val bulletView: InMeetingBulletControlView) :
    BulletListInterface.BulletActionListener {

    /**
     * Raises the layout-pending flag for the duration of a manual measure and layout, then lowers
     * it. The root is measured at most at the bullet view's size and laid out with its left and
     * bottom edges kept, so it grows upward; for example, with bottom 800 and measured height 300,
     * the top becomes 500.
     */
    override fun onScrollSettled() {
        InMeetingBulletControlView.setLayoutPending(bulletView, true)
        InMeetingBulletControlView.getBinding(bulletView).inMeetingBulletView.requestBulletLayout()
        val width = View.MeasureSpec.makeMeasureSpec(bulletView.width, View.MeasureSpec.AT_MOST)
        val height = View.MeasureSpec.makeMeasureSpec(bulletView.height, View.MeasureSpec.AT_MOST)
        val view = InMeetingBulletControlView.getBinding(bulletView).bulletRootLayout
        view.measure(width, height)
        view.layout(view.left, view.bottom - view.measuredHeight, view.left + view.measuredWidth, view.bottom)
        InMeetingBulletControlView.setLayoutPending(bulletView, false)
    }

    /**
     * Showing sets both the close button and the mask visible, refreshes the container and
     * dispatches event 6 with true. Hiding is delegated entirely to setMaskShow(false).
     */
    override fun setMaskVisible(isVisible: Boolean) {
        if (isVisible) {
            InMeetingBulletControlView.getBinding(bulletView).ivBulletClose.visibility = View.VISIBLE
            InMeetingBulletControlView.getBinding(bulletView).viewBulletMask.visibility = View.VISIBLE
            InMeetingBulletControlView.refreshBulletContainer(bulletView)
            InMeetingBulletControlView.dispatchEventFor(bulletView, 6, Variant.ofBoolean(true))
        } else {
            bulletView.setMaskShow(false)
        }
    }

    /**
     * The view-model action is sent only when canShowOpenChatOf allows it, with the anchor message
     * id as the map's only entry.
     */
    override fun onAnimationDelayChanged(anchorMsgId: Long) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "anchor_msg_id = $anchorMsgId", null, "unknown_file", "unknown_method", 0)
        if (InMeetingBulletControlView.canShowOpenChatOf(bulletView)) {
            // 开启聊天面板并跳转指定消息
            bulletView.getViewModel().handle(
                648608,
                Variant.ofMap("InMeetingBulletClickOpenChatFields_kIntegerAnchorMsgId" to anchorMsgId)
            )
        }
    }

    /**
     * Keyboard input follows the auto-scroll state, and turning auto-scroll off also hides the
     * mask.
     */
    override fun onAutoScrollChanged(enabled: Boolean) {
        InMeetingBulletControlView.setKeyboardInputEnabled(bulletView, enabled)
        if (!enabled) {
            bulletView.setMaskShow(false)
        }
    }

    /**
     * Forwards whether the list is at the bottom to the view model as a boolean.
     */
    override fun onScrolledToBottom(scrolled: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onScrollEnd: $scrolled", null, "unknown_file", "unknown_method", 0)
        bulletView.getViewModel().handle(362725, Variant.ofBoolean(scrolled))
    }

    /**
     * Only logs the view and its parameters.
     */
    override fun onTextClick(view: View, map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "clickEmoji $view, params $map", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Besides logging, dispatches the same event 6 with true that setMaskVisible(true) sends.
     */
    override fun onRedPacketClick(view: View, map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "clickText $view, params $map", null, "unknown_file", "unknown_method", 0)
        InMeetingBulletControlView.dispatchEventFor(bulletView, 6, Variant.ofBoolean(true))
    }

    /**
     * Sends action 18 with no payload; the map is only logged.
     */
    override fun onNoticeDetailClick(view: View, map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "noticeDetailClickListener $view, params $map", null, "unknown_file", "unknown_method", 0)
        bulletView.getViewModel().handle(18)
    }

    /**
     * Loading is shown and dismissed around a single handle call, so it stays only while that call
     * runs. The activity must be a BaseActivity, or the cast throws.
     */
    override fun onWebinarWelcomeClick(view: View, map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "view -> $view, params $map", null, "unknown_file", "unknown_method", 0)
        (bulletView.getActivity() as BaseActivity).showLoading()
        bulletView.getViewModel().handle(3, map)
        (bulletView.getActivity() as BaseActivity).dismissLoading()
    }

    /**
     * Same loading pattern as the welcome click, but forwards the map under action 4.
     */
    override fun onRecipientClick(view: View, map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "view $view, params $map", null, "unknown_file", "unknown_method", 0)
        (bulletView.getActivity() as BaseActivity).showLoading()
        bulletView.getViewModel().handle(4, map)
        (bulletView.getActivity() as BaseActivity).dismissLoading()
    }

    /**
     * Notifies the view model that a drag has begun, with no payload.
     */
    override fun onDragStarted() {
        bulletView.getViewModel().handle(487659)
    }

}
