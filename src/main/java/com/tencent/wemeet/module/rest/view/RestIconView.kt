/*
 * Shows a clickable rest icon backed by a stateful view model. The view model pushes the label
 * text and red-dot path, and the view sends throttled clicks back. When the view model calls
 * showTips with tips type 31, the view anchors a bubble tip to itself. It also watches a
 * SweetSheet's status: red-dot exposure is reported when the sheet finishes showing, and a
 * more-icon red-dot update is asked for when the sheet starts dismissing. Finally, it posts or
 * cancels one fixed-id notification that opens this app's launch intent.
 */
package com.tencent.wemeet.module.rest.view

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.rest.R
import com.tencent.wemeet.module.rest.databinding.RestIconBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.actionsheet2.Delegate
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SweetSheet
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@WemeetModule("rest")
class RestIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel>, Delegate.StatusChangeListener {

    /**
     * Assigned in onFinishInflate; reading it before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RestIconBinding

    override val viewModelType = 362003327

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RestIconBinding.bind(this)
        // A click anywhere on the view, throttled by the extension, sends one action with no
        // payload.
        setOnThrottleClickListener { viewModel.handle(191979) }
    }

    @VMProperty(191533)
    fun onReceiveUiDate(data: Variant.Map) {
        val text = data.getString("RestIconUiDataFields_kStringText")
        val redDotPath = data.getString("RestIconUiDataFields_kStringRedDotPath")
        binding.redDot.setRedDotPath(redDotPath)
        binding.tv.setText(text)
    }

    @VMCall(390069759)
    fun showTips(params: Variant.Map): Boolean {
        // Handles only tips_type 31 with tips_show true. A missing tips_type, any other type, or
        // tips_show false returns false, meaning no tip was shown.
        if (params.has("tips_type")
                && params.getInt("tips_type") == 31
                && params.getBoolean("tips_show")) {
            // Also needs BubbleManager's approval and this view to be visible. For example, type
            // 31 and show true on a hidden view still returns false.
            if (BubbleManager.shouldShowTips(this, params) && visible) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "[rest app] show rest icon tips, params=$params", null, "unknown_file", "unknown_method", 0)
                // Both bubble callbacks refresh the view model, and only the second one also
                // dismisses the current bubble.
                BubbleManager.setAnchor(BubbleManager.createTipsBubble(params, {
                    refreshViewModel()
                }, {
                    refreshViewModel()
                    BubbleManager.dismissBubble()
                }), this)
                 BubbleManager.showMoreIconTips(context)
                return true
            }
        }
        return false
    }


    /**
     * Only two transitions act. SHOWING to SHOW counts as red-dot exposure, and SHOW to DISMISSING
     * asks for a more-icon red-dot update. Every other pair of statuses does nothing.
     */
    override fun onStatusChanged(oldStatus: SweetSheet.Status, newStatus: SweetSheet.Status) {
        if (oldStatus === SweetSheet.Status.SHOWING && newStatus === SweetSheet.Status.SHOW) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[rest app] red dot exposure $visibility ${binding.redDot.getShow()}", null, "unknown_file", "unknown_method", 0)
            // Both branches act only when this view is VISIBLE and the red dot reports that it is
            // showing.
            if (visibility == View.VISIBLE && binding.redDot.getShow()) {
                // Exposure is reported to the red dot's own view model, not to this view's.
                binding.redDot.viewModel.handle(3)
            }
        } else if (oldStatus === SweetSheet.Status.SHOW && newStatus === SweetSheet.Status.DISMISSING) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[rest app] red dot update more icon red dot $visibility ${binding.redDot.getShow()}", null, "unknown_file", "unknown_method", 0)
            if (visibility == View.VISIBLE && binding.redDot.getShow()) {
                viewModel.handle(226368)
            }
        }
    }

    private fun refreshViewModel() {
        // Guarded so that bubble callbacks firing when no view model is attached send nothing.
        if (isViewModelAttached()) {
            viewModel.handle(1011346)
        }
    }

    @VMProperty(876674)
    fun showBackToMeetingNotification(param : Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showBackToMeetingNotification", null, "unknown_file", "unknown_method", 0)
        val title = param.getString("RestIconNotificationFields_kStringTitle")
        val desc = param.getString("RestIconNotificationFields_kStringDesc")
        val name = param.getString("RestIconNotificationFields_kStringName")
        val builder = NotificationHelper.createNotificationBuilder(CHANNEL_ID, name)
        val pendingIntent = run {
            val context = context
            // Starts from this app's own launch intent, clears its package, adds the launcher
            // category and the new-task, bring-to-front and reset-task flags.
            val intent = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
                ?.setPackage(null)
                ?.addCategory(Intent.CATEGORY_LAUNCHER)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // With the fixed REQUEST_CODE and FLAG_UPDATE_CURRENT, every post reuses one
            // PendingIntent slot. FLAG_IMMUTABLE supplies the explicit mutability that recent
            // Android versions require.
            PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notificationManager = AppContextHolder.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        builder
            .setSmallIcon(R.mipmap.wm_notification_small_icon)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(desc)
            .setAutoCancel(true)
        val notification = builder.build()
        // Because NOTIFICATION_ID is fixed, a new post replaces the earlier notification rather
        // than stacking another one.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    @VMProperty(288778)
    fun cancelBackToMeetingNotification() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "cancelBackToMeetingNotification", null, "unknown_file", "unknown_method", 0)
        val notificationManager = AppContextHolder.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the notification by the same fixed id that the post used, so it clears whichever
        // notification was last posted.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Fixed values, so every post and cancel addresses the same PendingIntent, notification and
     * channel.
     */
    companion object {
        private const val REQUEST_CODE = 60606
        private const val NOTIFICATION_ID = 6
        private const val CHANNEL_ID = "rest_web_app.channel_id"
    }
}
