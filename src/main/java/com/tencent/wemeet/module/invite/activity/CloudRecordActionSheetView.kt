/*
 * Shows a cloud-record share sheet pinned to the bottom of a transparent, full-screen activity
 * window. onFinishInflate turns the intent extras into shareParams and styles the window.
 * onViewModelAttached sends shareParams to the view model. The view model answers through
 * uiSummaryInfo, which can build a summary header and then, in a posted runnable, creates
 * CloudRecordShareActionSheet and adds it to viewContent. Later view-model pushes are forwarded to
 * that sheet, and a false visibility value finishes the activity.
 */
package com.tencent.wemeet.module.invite.activity

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.record.share.CloudRecordShareActionSheet
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "invite")
class CloudRecordActionSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    MVVMStatefulView {
    companion object

    /**
     * Set only inside the runnable posted by uiSummaryInfo. The forwarding handlers use safe
     * calls, so any update that arrives before the runnable runs is dropped.
     */
    private var shareSheet: CloudRecordShareActionSheet? = null

    /**
     * Intent extras converted to a Variant map. The view model and the share sheet both receive
     * it, and the summary header click reads its "id" entry.
     */
    private var shareParams: Variant.Map? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With a null intent, shareParams stays null and onViewModelAttached sends nothing.
        activity.intent?.let {
            shareParams = it.extras?.toVariant()
            // Missing extras end the activity.
            if (shareParams == null) {
                activity.finish()
            }
        }
        configureWindow()
        // A tap on viewNoContent finishes the activity, on top of the finish-on-touch-outside
        // setting made in configureWindow.
        findViewById<LinearLayout>(R.id.viewNoContent)!!.setOnClickListener {
            activity.finish()
        }
    }

    private fun configureWindow() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the transparent statusBarColor to take
        // effect.
        activity.window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        activity.window.setGravity(Gravity.BOTTOM)
        // The window fills the screen, stays fully opaque and has no dim behind it, so only the
        // transparent background drawable lets the content underneath show through.
        val wlp = activity.window.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlp.alpha = 1f
        wlp.dimAmount = 0.0f
        activity.window.attributes = wlp
        activity.setFinishOnTouchOutside(true)
        activity.window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setQueryParam(item: Variant.Map) {
        // The whole extras map is nested under "cloud_record_item" before it goes to the view
        // model.
        val params = Variant.newMap()
        params.set("cloud_record_item", item)
        viewModel.handle(178179171, params)
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(94943850)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Nothing is sent when no extras were captured.
        val shareParams = this.shareParams ?: return
        setQueryParam(shareParams)
    }

    @VMProperty(name = 821373)
    fun uiSummaryInfo(variant: Variant.Map) {
        // Stays null unless the visible flag is set, and the share sheet then gets null for its
        // extra header view.
        var viewSettingSummaryInfo: View? = null
        if (variant.getBoolean("ShareBoardCloudRecordSummaryInfoFields_kBooleanVisible")) {
            viewSettingSummaryInfo = View.inflate(
                activity,
                R.layout.wm_share_action_sheet_ext_view_for_cloud_record_player,
                null
            )
            val tvTitleContent = viewSettingSummaryInfo.findViewById<TextView>(R.id.tvSummaryInfoSetting)!!
            val tvContent = viewSettingSummaryInfo.findViewById<TextView>(R.id.rlSummaryInfo)!!
            val tvPasswordTips = viewSettingSummaryInfo.findViewById<TextView>(R.id.tvSetPasswordTips)!!
            tvTitleContent.text = activity.getString(R.string.wm_invite_member_to_meeting)
            tvContent.text = activity.getString(R.string.wm_invite_member_to_meeting)
            tvTitleContent.text = variant.getString("ShareBoardCloudRecordSummaryInfoFields_kStringTitle")
            val titleColor = variant.getString("ShareBoardCloudRecordSummaryInfoFields_kStringTitleColor")
            // An empty color string keeps the layout's default text color. Any other value is
            // parsed by toColorOrDefault.
            if (titleColor.isNotEmpty()) {
                tvTitleContent.setTextColor(titleColor.toColorOrDefault())
            }
            tvContent.text = variant.getString("ShareBoardCloudRecordSummaryInfoFields_kStringContent")
            val contentColor = variant.getString("ShareBoardCloudRecordSummaryInfoFields_kStringContentColor")
            if (contentColor.isNotEmpty()) {
                tvContent.setTextColor(contentColor.toColorOrDefault())
            }
            // The click sends the record "id" from shareParams to the view model and then
            // finishes. If shareParams or its id is missing, the id sent is null.
            viewSettingSummaryInfo.setOnClickListener {
                viewModel.handle(
                    1096721255,
                    Variant.ofMap("id" to shareParams?.get("id")?.asString())
                )
                activity.finish()
            }
            // The password tip is shown only when the flag is set. Otherwise it is gone and takes
            // no space.
            if (variant.getBoolean("ShareBoardCloudRecordSummaryInfoFields_kBooleanPasswordTipShow")) {
                tvPasswordTips.text = variant.getString("ShareBoardCloudRecordSummaryInfoFields_kStringSettingPasswordTip")
                tvPasswordTips.visible()
            } else {
                tvPasswordTips.gone()
            }
        }
        // The flag and the title are read now, so the posted runnable uses the values from this
        // push.
        val hasShare = variant.getBoolean("ShareBoardCloudRecordSummaryInfoFields_kBooleanHasShare")
        val viewContent = findViewById<LinearLayout>(R.id.viewContent)!!
        val shareSheetTitle = variant.getString("ShareBoardCloudRecordSummaryInfoFields_kStringShareSheetTitle")
        // The sheet is created on a later turn of the UI queue, not inside this call. Until that
        // runnable runs, shareSheet is null and the update handlers below do nothing.
        viewContent.post {
            // When hasShare is true, the sheet is built with its head flag set to true and given a
            // title. When it is false, the flag is false and the head is hidden.
            if (hasShare) {
                shareSheet = CloudRecordShareActionSheet(this, shareParams, viewSettingSummaryInfo, true)
                shareSheet?.setTitle(shareSheetTitle)
            } else {
                shareSheet = CloudRecordShareActionSheet(this, shareParams, viewSettingSummaryInfo, false)
                shareSheet?.hideHead()
            }
            shareSheet?.setActionListener(CloudRecordShareListener(this))
            // A local non-null copy of the sheet is used for lifecycle registration. The host must
            // be an AppCompatActivity, because the cast throws otherwise.
            val shareSheet = shareSheet ?: return@post
            (activity as AppCompatActivity).lifecycle.addObserver(shareSheet)
            // The sheet's content view is appended to viewContent, after any children already
            // there.
            viewContent.addView(shareSheet.getContentView())
        }
    }

    @VMProperty(name = 252975)
    fun onCloudRecordShareSheetVisible(isCheck: Boolean) {
        // Only false finishes the activity, and true leaves it open.
        if (!isCheck) {
            activity.finish()
        }
    }

    /**
     * This handler and the next three pass the view-model map straight to the sheet and do nothing
     * while the sheet is null.
     */
    @VMProperty(name = 947168)
    fun updateStateShareInfo(variant: Variant.Map) {
        shareSheet?.updateStateShareInfo(variant)
    }

    @VMProperty(name = 303639)
    fun updateShareToSms(variant: Variant.Map) {
        shareSheet?.updateShareToSms(variant)
    }

    @VMProperty(name = 308793)
    fun updateShareToEmail(variant: Variant.Map) {
        shareSheet?.updateShareToEmail(variant)
    }

    @VMProperty(name = 445004)
    fun updateShareToWhatsAppMiniProgramWithPrivate(variant: Variant.Map) {
        shareSheet?.updateShareToWhatsAppMiniProgramWithPrivate(variant)
    }
}
