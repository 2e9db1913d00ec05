/*
 * Runs the meeting toolbar's member button, which shows the member icon, a label, a red dot and a
 * waiting count, each driven by view-model properties that the framework routes to the annotated
 * handlers. Clicks and bubble actions go to the view model as numeric commands. EventBus events
 * open the user-list, webinar or specified-host dialogs on the hosting activity. The current tip
 * bubble is held in bubbleManager, and a global layout listener hides or shows it as this view's
 * on-screen visibility changes. EventBus registration follows view-model attach and detach, and
 * the layout listener is removed when the view leaves the window.
 */
package com.tencent.wemeet.module.member.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.components.webview.view.ThirdAppPermissionDialog
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.disableAutoSize
import com.tencent.wemeet.ktextensions.setAutoSizeTextTypeUniformWithConfiguration
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.MemberIconBinding
import com.tencent.wemeet.module.member.view.webinar.WebinarUsersDialogFragment.Companion.showUsersDialog
import com.tencent.wemeet.module.member.view.webinar.WebinarUsersDialogFragment.Companion.toggleUsersDialog
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.meeting.inmeeting.DismissSpecifiedHost
import com.tencent.wemeet.sdk.meeting.inmeeting.DismissUserList
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.inmeeting.ShowSpecifiedHost
import com.tencent.wemeet.sdk.meeting.inmeeting.ShowUserList
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.uikit.tips.SimpleBubbleFloatingManager
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("unused")
@WemeetModule(name = "member")
class MemberIconView : ConstraintLayout, MVVMStatefulView {

    companion object {
        @JvmStatic
        private fun notifyTipsShown(memberIconView: MemberIconView) {
            // Sends the command only while a view model is attached; otherwise the callback does
            // nothing.
            if (memberIconView.isViewModelAttached()) {
                memberIconView.viewModel.handle(701205499)
            }
        }

        @JvmStatic
        private fun setMemberText(memberView: MemberIconView, memberText: String) {
            // Auto-size is turned off first so the fixed 10dp size is the one measured, not a size
            // left over from the previous text.
            memberView.binding.memberName.disableAutoSize()
            memberView.binding.memberName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(10f).toFloat())
            val layoutParams = memberView.binding.memberName.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            memberView.binding.memberName.text = memberText
            // measureTextWidth also sets the text, so the width comes from the label's current
            // paint.
            val strLength = memberView.measureTextWidth(memberText, memberView.binding.memberName)
            if (strLength > memberView.width) {
                layoutParams.width = memberView.width

                val stepGranularity = DensityUtil.dpToPx(1f)
                val minTextSize = DensityUtil.dpToPx(2f)
                var maxTextSize = DensityUtil.dpToPx(10f)

                // Shrink the auto-size range until the text fits the view width
                while (true) {
                    // Each pass lowers the maximum before checking. From 10dp it applies 2..9dp,
                    // then 2..8dp, and so on, and it stops once the maximum reaches 2dp, so the
                    // smallest range applied is 2..3dp.
                    maxTextSize -= stepGranularity
                    // Exits when the measured width no longer exceeds the view width, or when the
                    // floor is reached.
                    if (!(memberView.measureTextWidth(memberText, memberView.binding.memberName) > memberView.width) || maxTextSize <= minTextSize) {
                        break
                    }
                    memberView.binding.memberName.setAutoSizeTextTypeUniformWithConfiguration(
                        minTextSize,
                        maxTextSize,
                        stepGranularity
                    )
                }
            } else {
                // Text that fits keeps wrap-content and the full 10dp size.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                memberView.binding.memberName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(10f).toFloat())
            }

            LoggerHolder.log(6, LogTag.DEFAULT.name, "strLength:$strLength width:${memberView.width} this.width:${memberView.width}", null, "unknown_file", "unknown_method", 0)
        }

        /**
         * Handles the bubble's action by sending the tips-shown command and then the same command
         * the click listener sends. It closes the bubble even when no view model is attached.
         */
        private fun onBubbleAction(memberView: MemberIconView, it: View) {
            if (memberView.isViewModelAttached()) {
                memberView.viewModel.handle(701205499)
                memberView.viewModel.handle(634185682)
            }
            BubbleManager.dismissBubble()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val binding: MemberIconBinding = MemberIconBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Minimum interval in milliseconds between handled clicks, passed to
     * setOnThrottleClickListener.
     */
    private val clickThrottleMs = 1000
    /**
     * The bubble currently shown by handleWebinarTrailTips, or null. dismissBubble clears it, and
     * the layout listener acts only while it is set.
     */
    var bubbleManager: SimpleBubbleFloatingManager? = null

    private var pendingJob: Job? = null
    /**
     * Builds a new metadata object with the fixed id on every read.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(545864981)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Use the noisy view layout of the meeting SDK when it can be found.
        context.resources.getIdentifier("wm_in_meeting_noisy_view", "layout", context.packageName)
            .takeIf { it > 0 }
            ?.also { binding.noisyStub.layoutResource = it }
    }

    /**
     * On every global layout pass, shows the bubble and refreshes its layout when any part of this
     * view is on screen, and hides it otherwise. getGlobalVisibleRect returns false when the view
     * is fully clipped.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (bubbleManager != null) {
            val rect = Rect()
            val visible = getGlobalVisibleRect(rect)
            updateBubbleVisibility(visible)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow so the listener lives only while the
        // view is attached to a window.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        pendingJob?.cancel()
    }

    private fun updateBubbleVisibility(visible: Boolean) {
        if (visible) {
            // The layout is refreshed before showing so the bubble follows the anchor's current
            // position.
            bubbleManager?.updateBubbleLayout()
            bubbleManager?.showBubble()
        } else {
            bubbleManager?.hideBubble()
        }
    }

    /**
     * Sets the text on the view as a side effect, then returns the width in pixels that the view's
     * paint needs to draw that text on one line.
     */
    private fun measureTextWidth(text: String, textView: TextView): Float {
        val textPaint: TextPaint = textView.paint
        textView.text = text
        return Layout.getDesiredWidth(textView.text.toString(), 0, textView.text.length, textPaint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Registered after inflation, with clicks throttled by clickThrottleMs, and it sends the
        // same command that onBubbleAction sends.
        setOnThrottleClickListener(clickThrottleMs) {
            viewModel.handle(634185682)
        }
    }

    @VMProperty(name = 542961342)
    fun handleWaitMemberCountChanged(num: Int) {
        // The badge shows only for positive counts; zero or a negative count hides it.
        binding.waitingCountTips.visibility = if (num > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Counts above 99 are capped, so 150 displays as "99+" and 99 as "99".
        val memberCount = if (num <= 99) num.toString() else "99+"
        binding.waitingCountTips.binding.countText.text = memberCount
    }

    @VMProperty(name = 792708476)
    fun handleResultRouteChat(scheme: String) {
        // The webinar members scheme toggles the webinar users dialog. Any other scheme, including
        // an empty one, makes the in-meeting view resolved for the base activity leave
        // picture-in-picture.
        when (scheme) {
            "wemeet://page/inmeeting/webinar_members" -> {
                // Returns without toggling when the context does not resolve to an activity
                // implementing BaseBottomSheetFragment.BottomSheetHost.
                (context.asActivity() as? BaseBottomSheetFragment.BottomSheetHost ?: return).toggleUsersDialog()
            }
            else -> {
                ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
                    .resolve(MVVMViewHelper.getBaseActivity(this))
                    .exitPip()
            }
        }
    }


    @VMCall(name = 1083975102)
    fun handleShowTips(params: Variant.Map): Boolean {
        // Returns false without showing anything when BubbleManager rejects these params; true
        // means a tips bubble was built and shown.
        if (!BubbleManager.shouldShowTips(this, params)) return false

        // The first callback reports the tips as shown, and the second handles the bubble action
        // through onBubbleAction.
        val bubbleLayout = BubbleManager.createTipsBubble(
            params,
            {
                notifyTipsShown(this@MemberIconView)
            },
            { view ->
                onBubbleAction(this@MemberIconView, view)
            }
        )

        BubbleManager.setAnchor(bubbleLayout, this@MemberIconView)

        BubbleManager.showMoreIconTips(context)

        return true
    }

    @VMProperty(name = 157612178)
    fun handleRedDot(show: Boolean) {
        binding.redDot.setVisible(show)
    }

    @VMProperty(name = 362060163)
    fun handleCloseMemberList(newValue: String) {
        // Ignores the new value: any change makes the in-meeting view resolved for the base
        // activity run onEnterRoom.
        ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
            .resolve(MVVMViewHelper.getBaseActivity(this))
            .onEnterRoom()
    }

    @VMProperty(name = 1116476757)
    fun handleLockFlag(newValue: Boolean) {
        // The locked selector replaces the normal members icon while the flag is true.
        val iconRes = if (newValue) {
            R.drawable.wm_btn_in_meeting_selector_locked_members
        } else {
            R.drawable.wm_btn_in_meeting_selector_panel_members
        }
        binding.memberIcon.setImageResource(iconRes)
    }

    @VMProperty(name = 1020139076)
    fun handleMemberText(newValue: String) {
        // Posted so the fitting runs on a later main-thread pass, not inside the property update.
        // setMemberText compares against this view's width, which is 0 before the first layout.
        binding.memberName.post {
            setMemberText(this@MemberIconView, newValue)
        }
    }

    @VMProperty(name = 233956476)
    fun onShowPullStreamAlert(params: Variant.Map) {
        // All fields are read as strings. url_color must be a color string that Color.parseColor
        // accepts, or it throws IllegalArgumentException before the dialog appears.
        val negative = params.getString("negative")
        val positive = params.getString("positive")
        val content = params.getString("content")
        val click = params.getString("click_content")
        val url = params.getString("click_url")
        val urlColor = params.getString("url_color")
        val sdkId = params.getString("sdk_id")

        val alertContent = SpannableString(content)

        // Finds the first match of the link phrase. For example, content "Open the link now" with
        // click "link" gives start 9 and spans 9..13, while an empty phrase gives start 0 and
        // zero-length spans.
        val start = content.indexOf(click)

        val clickableSpan = MemberIconClickableSpan(this, sdkId, url)

        val colorSpan = ForegroundColorSpan(Color.parseColor(urlColor))

        // When the phrase is absent, indexOf returns -1 and the alert shows as plain text with no
        // link or color.
        if (start < 0 || start + click.length > content.length) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "pull stream content error!", null, "unknown_file", "unknown_method", 0)
        } else {
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the phrase would join the
            // span.
            alertContent.setSpan(clickableSpan, start, start + click.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            alertContent.setSpan(colorSpan, start, start + click.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        // The configurer gets the raw params along with the styled text, button labels, this view
        // and sdkId.
        ThirdAppPermissionDialog(context).show(
            PullStreamAlertDialogConfigurer(
                params,
                alertContent,
                negative,
                positive,
                this,
                sdkId
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissUserList(userList: DismissUserList) {
        if (userList.isWebinar) {
            (context as BaseBottomSheetFragment.BottomSheetHost).showUsersDialog()
        } else {
            UserListMeetingDialog.showDialogWithTag(context as BaseBottomSheetFragment.BottomSheetHost)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserList(userList: ShowUserList) {
        // Picks the tab by flag, waiting room first. A waiting-room event gives tab 1 even if
        // isInvite is also set, invite alone gives 2, and anything else gives 0.
        val initTab = if (userList.isWaitingRoom) {
            1
        } else if (userList.isInvite) {
            2
        } else {
            0
        }
        UserListMeetingDialog.showUserListDialogWithTab(
            context as BaseBottomSheetFragment.BottomSheetHost,
            initTab,
            userList.params
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissSpecifiedHost(event: DismissSpecifiedHost) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onDismissSpecifiedHost -> $event", null, "unknown_file", "unknown_method", 0)
        SpecifiedHostFragment.register(context as BaseBottomSheetFragment.BottomSheetHost)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSpecifiedHost(event: ShowSpecifiedHost) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onShowSpecifiedHost -> $event", null, "unknown_file", "unknown_method", 0)
        SpecifiedHostFragment.showSpecifiedHostDialog(
            context as BaseBottomSheetFragment.BottomSheetHost,
            event.params
        )
    }

    @VMProperty(name = 140534069)
    @SuppressLint("InflateParams")
    fun handleWebinarTrailTips(map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "map:$map", null, "unknown_file", "unknown_method", 0)
        // A missing popover_show key counts as show.
        if (map.has("popover_show") && !map.getBoolean("popover_show")) {
            dismissBubble()
            return
        }
        dismissBubble()
        if (isViewModelAttached()) {
            // In the grid layout, a command is sent to the view model before showing; this step is
            // skipped when no view model is attached.
            if (isInGridLayout()) {
                viewModel.handle(992195559)
            }
        }
        // Inflated with a null parent because the bubble manager, not a view group, hosts this
        // content.
        val view = LayoutInflater.from(activity).inflate(R.layout.wm_layout_webinar_trail_member_tips, null)
        val tvNext = view.findViewById<AppCompatTextView>(R.id.tvNext)
        tvNext!!.text = map.getString("popover_button_text")
        val tvContent = view.findViewById<AppCompatTextView>(R.id.tvContent)
        tvContent!!.text = map.getString("popover_tips")
        val tvPercentage = view.findViewById<AppCompatTextView>(R.id.tvPercentage)
        tvPercentage!!.text = map.getString("popover_page")
        val container = view.findViewById<LinearLayoutCompat>(R.id.llContent)
        val manager = SimpleBubbleFloatingManager(activity)
        bubbleManager = manager
        // Each builder step is null-safe, so if any step returns null the remaining calls, show
        // included, are skipped, yet bubbleManager is already set.
        manager.setContentView(view)
            ?.setHeaderView(container)
            ?.anchorTo(this@MemberIconView)
            ?.setDismissListener(MemberIconBubbleDismissListener(this@MemberIconView))
            ?.setAutoDismiss(false)
            ?.setPosition(SimpleBubbleFloatingManager.Position.TOP)
            ?.show()
    }

    /**
     * Dismisses with or without animation and clears the field, so the layout listener stops
     * acting on a closed bubble. It does nothing when no bubble is held.
     */
    private fun dismissBubble(withAnim: Boolean = false) {
        bubbleManager?.apply {
            dismiss2(withAnim)
            bubbleManager = null
        }
    }

    @VMProperty(name = 884164430)
    fun onShowMoreMenuStateChange(isShow: Boolean) {
        // Only in the grid layout does closing the more menu dismiss the bubble, with animation;
        // opening the menu, or any other parent, leaves it.
        if (isInGridLayout()) {
            if (!isShow) {
                dismissBubble(withAnim = true)
            }
        }
    }

    /**
     * True only when the direct parent is a GridLayout. A LinearLayout, any other parent or no
     * parent gives false.
     */
    private fun isInGridLayout(): Boolean {
        if (null != parent) {
            if (parent is LinearLayout) {
                return false
            } else if (parent is GridLayout) {
                return true
            }
        }
        return false
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Registration follows the view model, so the Subscribe handlers receive events only while
        // one is attached, and onViewModelDetached unregisters.
        EventBus.getDefault().register(this)
        // A bubble left from before reattachment is closed, with animation, when the view sits in
        // the grid.
        if (isInGridLayout() && bubbleManager != null) {
            dismissBubble(withAnim = true)
        }
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }
}
