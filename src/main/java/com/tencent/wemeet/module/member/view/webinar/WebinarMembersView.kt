/*
 * Hosts the webinar member bottom-sheet panel. It connects the search bar to its result view and
 * registers the list and control containers as tab listeners, so a tab change switches both. The
 * view model pushes the title, lock state, settings-icon visibility, search-bar visibility and
 * tip-bubble data through the VMProperty methods, and taps on the settings icon go back to it
 * through handle. Panel and view-model lifecycle callbacks are passed on to the search bar. At
 * most one tip bubble is held in activeBubble; it is dismissed before a new one is built and when
 * the settings icon ends up gone.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.tencent.wemeet.ktextensions.isPortrait
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.member.binding.MemberWebinarBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberControllerOwner
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.ifGone
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.view.visible

/**
 * 会议参会人列表（网络研讨会 观众/嘉宾/主持人）
 */
@WemeetModule(name = "member")
class WebinarMembersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attrs, style),
    MVVMView<StatefulViewModel>,
    BottomSheetPanel,
    WebinarMemberControllerOwner {

    /**
     * 数据绑定
     */
    val binding: MemberWebinarBinding = MemberWebinarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 数据控制器
     */
    lateinit var membersController: WebinarMemberController

    /**
     * 当前展示的气泡提示框
     */
    private var activeBubble: ArrowTipsBubbleToolbar? = null

    override val viewModelType = 453286669

    /**
     * Both containers listen to the same tab widget, so each tab change updates the list content
     * and the control content together.
     */
    init {
        binding.webinarSearchBar.setEngine(binding.webinarSearchResult)
        binding.webinarTabs.addTabListener(binding.webinarListContainer)
        binding.webinarTabs.addTabListener(binding.webinarControlContainer)
        binding.handUpButton.setOnClickListener {
            openHandUpPage(context, it)
        }
        // Taps are throttled to 1000 ms, so rapid taps do not send the settings action to the view
        // model several times.
        binding.userlistMeetingSetting.setOnThrottleClickListener(1000) {
            viewModel.handle(194335)
        }
    }

    /**
     * Starts the in-meeting activity class configured in BaseModuleConfig, with child_view_page
     * set to handup as an intent extra.
     */
    private fun openHandUpPage(context: Context, it: View) {
        val intent = Intent(context, BaseModuleConfig.inMeetingActivityClass).apply {
            putExtra("child_view_page", "handup")
        }
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * The getter reads a lateinit field, so it throws UninitializedPropertyAccessException if it
     * is read before membersController is assigned.
     */
    override val controller: WebinarMemberController get() = membersController
    override fun getPanelCloseButton(): View = binding.userListClose
    /**
     * The panel offers a close button but no back button.
     */
    override fun getPanelBackButton(): View? = null

    override fun onPanelStart() {
        super.onPanelStart()
        binding.webinarSearchBar.onShown()
    }

    override fun onPanelStop() {
        super.onPanelStop()
    }

    /**
     * Re-applies the title-bar button alignment on every configuration change, such as a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    /**
     * In portrait the close button is visible and aligned to the end, with settings at the start.
     * In landscape the close button is gone and settings moves to the end. Both views must have
     * RelativeLayout.LayoutParams. Always returns true.
     */
    fun updateLayoutForOrientation(): Boolean {
        // Old alignment rules are removed first. A leftover ALIGN_PARENT_START combined with a new
        // ALIGN_PARENT_END would stretch the view across the parent.
        val moreParams = binding.userlistMeetingSetting.clearAlignRules()
        val backParams = binding.userListClose.clearAlignRules()
        if (isPortrait()) {
            binding.userListClose.visible()
            backParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            moreParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        } else {
            binding.userListClose.gone()
            moreParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            backParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        }
        // The rules were changed in place on the existing params objects, so a layout pass is
        // requested to apply them.
        binding.titleLayout.requestLayout()
        return true
    }

    /**
     * The search bar's onAttach and onDetach are paired with the view model binding rather than
     * with panel visibility.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.webinarSearchBar.onAttach()
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        binding.webinarSearchBar.onDetach()
    }

    @VMProperty(name = 1012973)
    fun onTitleChanged(titleStr: String) {
        binding.titleDes.text = titleStr
    }

    /**
     * The lock label is shown only when the locked flag is true, but its text is updated in either
     * case.
     */
    @VMProperty(name = 1073810)
    fun onLockStatusChanged(info: Variant.Map) {
        binding.lockStateDes.visibility = if (info.getBoolean("WebinarMembersMeetingLockedFields_kBooleanLockInfoIsLocked")) View.VISIBLE
        else View.GONE
        binding.lockStateDes.text = info.getString("WebinarMembersMeetingLockedFields_kStringLockInfoTitle")
    }

    @VMProperty(name = 661246)
    fun onShowWebinarSettingsIconTips(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        val content = data.getString("WebinarMembersWebinarShowSettingsIconTipsFields_kStringTipsContent")
        val dismissTimeoutMs = data.getInt("WebinarMembersWebinarShowSettingsIconTipsFields_kIntegerTipsDismissTimeout")
        // A false show flag only removes any existing bubble.
        if (!data.getBoolean("WebinarMembersWebinarShowSettingsIconTipsFields_kBooleanTipsShow")) {
            dismissBubble()
            return
        }
        // Any bubble already on screen is dismissed before a new one is built, so two bubbles are
        // never shown at once.
        dismissBubble()
        activeBubble =
            ArrowTipsBubbleToolbar(
                context, Gravity.BOTTOM,
                R.layout.wm_layout_shadow_arrow_tips_bubble_toolbar, true
            ).apply {
                text = content
                autoDismissMillis = dismissTimeoutMs.toLong()
                // Clears the reference once the bubble is dismissed, whether by timeout, by a tap
                // or by dismissBubble.
                onDismissListener = PopupWindow.OnDismissListener { activeBubble = null }
                onClickListener = View.OnClickListener { activeBubble?.dismiss() }
                setPopupMargins(
                    DensityUtil.dp2px(16.0f), DensityUtil.dp2px(0.0f),
                    DensityUtil.dp2px(-3.0f), DensityUtil.dp2px(0.0f)
                )
            }
        // Showing is posted to run after pending layout work on the icon. Because activeBubble is
        // read only when the post runs, a bubble dismissed in the meantime is not shown.
        binding.userlistMeetingSetting.post { activeBubble?.showAt(binding.userlistMeetingSetting) }
    }

    @VMProperty(name = 1006502)
    fun onSettingChanged(isVisible: Boolean) {
        binding.userlistMeetingSetting.setVisible(isVisible)
        // If the icon ends up gone, the bubble is dismissed so it does not stay pointed at a
        // hidden anchor.
        binding.userlistMeetingSetting.ifGone {
            dismissBubble()
        }
    }

    /**
     * Showing only makes the bar visible. Hiding also sets the title's bottom margin and the list
     * and tab top margins to 0, and nothing here restores those margins when the bar is shown
     * again.
     */
    @VMProperty(name = 674593)
    fun onSetSearchBarVisible(isShow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onSetSearchBarVisible：$isShow", null, "unknown_file", "unknown_method", 0)
        if (isShow) {
            binding.webinarSearchBar.visible()
        } else {
            (binding.titleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = DimenUtils.dpToPxByAppContext(0)
            }
            (binding.webinarListContainer.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                topMargin = DimenUtils.dpToPxByAppContext(0)
            }
            (binding.webinarTabs.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = DimenUtils.dpToPxByAppContext(0)
            }
            binding.webinarSearchBar.gone()
        }
    }

    /**
     * Reports whether a search is active in the bar, not whether the bar is visible.
     */
    val isSearchBarVisible: Boolean get() {
        return binding.webinarSearchBar.isSearchActive()
    }

    /**
     * With no bubble held, this only sets the field to null.
     */
    private fun dismissBubble() {
        activeBubble?.dismiss()
        activeBubble = null
    }

    /**
     * The unchecked cast throws ClassCastException if the view's params are not
     * RelativeLayout.LayoutParams. It removes both relative (start/end) and absolute (left/right)
     * parent alignment and returns the same params object, changed in place.
     */
    private fun <T : View> T.clearAlignRules(): RelativeLayout.LayoutParams {
        return (this.layoutParams as RelativeLayout.LayoutParams).apply {
            removeRule(RelativeLayout.ALIGN_PARENT_START)
            removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            removeRule(RelativeLayout.ALIGN_PARENT_END)
            removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
    }
}
