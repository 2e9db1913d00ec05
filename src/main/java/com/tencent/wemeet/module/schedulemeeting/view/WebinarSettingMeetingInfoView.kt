/*
 * Shows a webinar settings section with guest-invite, enrollment and tips rows plus an app info
 * table item, driven by a bound view model. The view model pushes values into the @VMProperty
 * methods, which toggle rows, fill in texts, copy a URL and show a guide popup. User taps go back
 * to the view model as numbered handle calls. Views are bound in onFinishInflate, so every other
 * method needs inflation to have finished. The lifecycle hook keeps a pause flag so that a resume
 * after a pause is reported once.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.WebinarSettingMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.view.getVisible
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "schedule_meeting")
class WebinarSettingMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener, MVVMStatefulView {

    /**
     * Set in onFinishInflate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WebinarSettingMeetingInfoBinding
    /**
     * Set on ON_PAUSE and cleared after the resume report, but only while the root is visible.
     */
    private var wasPaused: Boolean = false
    /**
     * Used as the throttle interval for the guest, enroll and tips-link listeners.
     */
    private val ONE_THOUSAND_MILLISECOND by lazy {
        1000
    }

    /**
     * The getter builds a new metadata object with the same fixed id on every read.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(355475144)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = WebinarSettingMeetingInfoBinding.bind(this)
        // These three throttled listeners all route to onClick, which tells them apart by view id.
        binding.clWebinarSettingGuest.setOnThrottleClickListener(this, ONE_THOUSAND_MILLISECOND)
        binding.clWebinarSettingEnroll.setOnThrottleClickListener(this, ONE_THOUSAND_MILLISECOND)
        binding.tvWebinarSettingTipsLink.expandTouchArea()
        binding.tvWebinarSettingTipsLink.setOnThrottleClickListener(this, ONE_THOUSAND_MILLISECOND)
        // The table item uses its own lambda, so it is not handled in onClick.
        binding.tableItem.setOnThrottleClickListener {
            viewModel.handle(988744)
        }
    }

    @VMProperty(name = 220004622)
    fun onInviteEnable(enable: Boolean) {
        binding.clWebinarSettingGuest.setVisible(enable)
    }

    @VMProperty(name = 669804858)
    fun onEnrollEnable(enable: Boolean) {
        binding.clWebinarSettingEnroll.setVisible(enable)
    }

    @VMProperty(name = 807333388)
    fun onTipsEnable(enable: Boolean) {
        binding.llWebinarSettingTips.setVisible(enable)
    }

    @VMProperty(name = 811300541)
    fun onVisibleChanged(visible: Boolean) {
        binding.clWebinarSettingGuest.setVisible (visible)
        binding.clWebinarSettingEnroll.setVisible (visible)
        binding.llWebinarSettingTips.setVisible (visible)
    }

    override fun onClick(v: View) {
        // Ids not listed here are ignored.
        when (v.id) {
            R.id.clWebinarSettingGuest -> {
                LogTag.DEFAULT
                viewModel.handle(901914842)
            }
            R.id.clWebinarSettingEnroll -> {
                LogTag.DEFAULT
                viewModel.handle(882583260)
            }
            R.id.tvWebinarSettingTipsLink -> {
                LogTag.DEFAULT
                viewModel.handle(181603155)
            }
        }
    }

    @VMProperty(name = 152260176)
    fun onCopyUrl(url: String) {
        ClipboardHelper.copyToClipboard(context, url)
    }

    /**
     * The popover listener reports only when the popover becomes shown, not when it hides.
     */
    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        binding.tableItem.setRedDotPath(value.getString("red_dot_path"))
        binding.tableItem.infoButton.onWMPopoversShownChangedListener = {
            if (it) {
                viewModel.handle(400801)
            }
        }
    }

    private fun showTipsDialog(tipsTitle: String, tipsButtonTitle: String){
        // The popup is anchored to the guest row, and its button only dismisses it.
        val popupWindow = AnchoredPopupWindow(context)
        val contentView = View.inflate(context, R.layout.wm_webinar_setting_guide_view,null)
        popupWindow.contentView = contentView
        contentView.findViewById<TextView>(R.id.tvTipsTitle)!!.text = tipsTitle
        val button = contentView.findViewById<Button>(R.id.btnIKnow).apply {
            text = tipsButtonTitle
            setOnClickListener {
                popupWindow.dismiss()
            }
        }
        popupWindow.setUniformInsets(DensityUtil.dpToPx(-16f),0)
        popupWindow.showAnchoredTo(findViewById(R.id.clWebinarSettingGuest))
    }

    @VMProperty(name = 106102961)
    fun onShowTips(data: Variant.Map) {
        if (data.getBoolean("tips_show")) {
            val tipsTitle = data.getString("tips_title")
            val tipsButtonTitle = data.getString("tips_button_title")
            post {
                if (!activity.isFinishing) {
                    showTipsDialog(tipsTitle, tipsButtonTitle)
                }
            }
        }
      }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        // Tell the view model once when the visible view comes back after a pause
        if (binding.root.getVisible()) {
            // For example, a pause then a resume while visible sets the flag, sends one handle
            // call and resets it, and a second resume with no pause in between sends nothing.
            if (event == Lifecycle.Event.ON_RESUME) {
                if (wasPaused) {
                    viewModel.handle(335896069)
                    wasPaused = false
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                wasPaused = true
            }
        }
    }

    @VMProperty(name = 102142)
    fun onAppBoxInfoChanged(map: Variant.Map) {
        binding.tableItem.tableTitleText = (map.getString("WebinarSettingMeetingInfoViewModelAppInfoChangedFields_kStringAppDataInfoTitle"))
        binding.tableItem.descText = (map.getString("WebinarSettingMeetingInfoViewModelAppInfoChangedFields_kStringAppDataInfoDesc"))
        binding.tableItem.showInfoButton = (map.getBoolean("WebinarSettingMeetingInfoViewModelAppInfoChangedFields_kBooleanAppDataInfoShowInfoIcon"))
        // The click start and end ints from the map mark the clickable range in the description.
        // Tapping it reports to the view model and closes the popover.
        val spannable = TextSpanUtil
            .createSpannable(context,
                map.getString("WebinarSettingMeetingInfoViewModelAppInfoChangedFields_kStringAppDataInfoInfoIconDesc"),
                map.getInt("WebinarSettingMeetingInfoViewModelAppInfoChangedFields_kIntegerAppDataInfoInfoDescClickStart"),
                map.getInt("WebinarSettingMeetingInfoViewModelAppInfoChangedFields_kIntegerAppDataInfoInfoDescClickEnd")
            ) {
                viewModel.handle(637302)
                binding.tableItem.infoButton.popover.dismiss()
            }
            binding.tableItem.infoButton.infoText = spannable
        // LinkMovementMethod lets the TextView pass taps to the clickable span.
        binding.tableItem.infoButton.infoMovemethod = LinkMovementMethod.getInstance()
    }

    @VMProperty(name = 323375965)
    fun onAppBoxInfoVisibleChanged(visible: Boolean) {
        binding.tableItem.setVisible(visible)
    }

    @VMProperty(name = 801545965)
    fun onUpdateInviteGuestText(data: Variant.Map) {
        // The tips description and link texts come from this same invite-guests update.
        binding.tvWebinarSettingGuestTitle.text = data.getString("webinar_invite_guests_title")
        binding.tvWebinarSettingGuestCount.text = data.getString("webinar_invite_guests_text")
        binding.tvWebinarSettingTipsDesc.text = data.getString("webinar_setting_copy_title")
        binding.tvWebinarSettingTipsLink.text = data.getString("webinar_setting_copy_link")
    }

    @VMProperty(name = 712178461)
    fun onUpdateEnrollStateText(data: Variant.Map) {
        binding.tvWebinarSettingEnrollTitle.text = data.getString("webinar_enroll_state_title")
        binding.tvWebinarSettingEnrollState.text = data.getString("webinar_enroll_state_text")
    }
}
