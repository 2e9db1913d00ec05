/*
 * Shows an invite button that works with a view model. A throttled click sends an event to the
 * view model, and the view model's property updates come back through the annotated methods to set
 * the label, open an invite action sheet or a share sheet, or show the invite info fragment. On
 * request it also shows a tip bubble, whose dismissal and clicks are reported back to the view
 * model. The open share sheet is kept in a field so that a configuration change can rebuild it for
 * the new orientation.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.ModuleViewInflater
import com.tencent.wemeet.module.invite.MraInviteInfoFragment
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.InviteIconViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.WeChatMiniProgramActivityIdView
import com.tencent.wemeet.sdk.util.log.LogTag

@WemeetModule(name = "invite")
class InviteIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    companion object {
        /**
         * Sends the same event as the dismiss listener, but only while a view model is attached,
         * and then also closes the bubble.
         */
        private fun handleBubbleClick(
            it: InviteIconView,
            v: View,
        ) {
            if (it.isViewModelAttached()) {
                it.viewModel.handle(861006687)
            }
            BubbleManager.dismissBubble()
        }
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(581342529)
    }

    private val binding: InviteIconViewBinding

    /**
     * Null until onShowShareView runs; refreshShareSheet reads it to decide whether a showing
     * sheet must be rebuilt.
     */
    private var shareSheet: MeetingInfoSheet? = null

    init {
        binding = InviteIconViewBinding.inflate(LayoutInflater.from(context), this)
        val moduleView = findViewById<ViewStub>(R.id.recordMainButtonViewStub)
        // Replaces the stub with a view loaded by its class name, so the string must match that
        // class's fully qualified name.
        ModuleViewInflater.inflateModuleView(
            context,
            moduleView,
            "com.tencent.wemeet.module.record.view.RecordMainButtonView",
        )
    }

    /**
     * Returns false when BubbleManager rejects the tip. When this view is the toolbar tip anchor,
     * it also returns false unless "force_show" is present and true. For example, params without
     * "force_show" on a toolbar anchor give false. It returns true only after the bubble is
     * anchored here.
     */
    @VMCall(name = 848300077)
    fun showBalloonTips(params: Variant.Map): Boolean {
        if (!BubbleManager.shouldShowTips(this, params)) return false
        if (BubbleManager.isToolbarTipAnchor(this)) {
            if (!params.has("force_show") || !params.getBoolean(
                    "force_show"
                )
            ) return false
        }
        val balloon = BubbleManager.createTipsBubble(
            params,
            dismissListener = {
                handleAttachedEvent(this)
            },
            clickListener = {
                handleBubbleClick(this, it)
            },
        )
        BubbleManager.setAnchor(balloon, this)
        BubbleManager.showMoreIconTips(context)
        return true
    }

    @VMProperty(name = 180083101)
    @Suppress("UNUSED_PARAMETER")
    fun onInviteButtonChanged(data: Variant) {
        LogTag.DEFAULT
    }

    @VMProperty(name = 184689533)
    fun onPrivateInvite(data: Variant.Map) {
        // The copy is captured by the button lambdas and by the direct path, so the map passed on
        // is the data as received here.
        val map = data.copy()
        val hasSubMenu = data.getBoolean("has_sub_menu")
        if (hasSubMenu) {
            // Gives up silently when no plain action sheet is available for the nearest view-model
            // ancestor.
            val actionSheet = ActionSheetManager.getPlainForView(findMvvmAncestor(this)) ?: return
            actionSheet.addButton(
                data.getString("invite_button_wechat_text"),
                R.id.in_meeting_bottom_panel_invite,
            ) { _, _, _ ->
                findActivityIdView()?.setActivityIdByMeetingCode(map)
            }
            actionSheet.addButton(
                data.getString("invite_button_dial_text"),
                R.id.invite_button_dial_text,
            ) { _, _, _ ->
                val mtgSheet = MeetingInfoSheet(findMvvmAncestor(this), null, 1)
                mtgSheet.setTitle(context.getString(R.string.wm_invite_member_to_meeting))
                mtgSheet.show()
            }
            // Any button click in the sheet dismisses it.
            actionSheet.setOnButtonClickListener { _, _, _ ->
                actionSheet.dismissAnimated()
            }
            actionSheet.addCancelButton(R.string.wm_cancel)
            actionSheet.showAnimated()
        } else {
            findActivityIdView()!!.setActivityIdByMeetingCode(map)
        }
    }

    @VMProperty(name = 638765837)
    fun onShowInviteMraView() {
        // Does nothing unless the context is a BottomSheetHost.
        val host = context as? BaseBottomSheetFragment.BottomSheetHost ?: return
        MraInviteInfoFragment.show(host)
    }

    @VMProperty(name = 490203542)
    fun onShowShareView(newValue: Variant.Map) {
        // Orientation is read once when the sheet opens; later rotations are handled by
        // refreshShareSheet.
        val isLandscape = resources.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        shareSheet =
            MeetingInfoSheet(findMvvmAncestor(this), null, false, isLandscape, 1)
        // The meeting share step is skipped when "is_private_wework" is true.
        if (!newValue.get("is_private_wework").asBoolean()) {
            shareSheet?.shareMeeting(context)
        }
        shareSheet?.setTitle(context.getString(R.string.wm_invite_member_share_to_select))
        shareSheet?.show()
    }

    @VMProperty(name = 420222769)
    fun onStatelessUiData(data: Variant.Map) {
        // The label changes only when the key is present; otherwise it keeps its text.
        if (data.has("invite_button_text")) {
            binding.tv.text =
                data.getString("invite_button_text")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnThrottleClickListener {
            viewModel.handle(389071293)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration counts as portrait here.
        refreshShareSheet(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun handleAttachedEvent(
        it: InviteIconView,
    ) {
        if (it.isViewModelAttached()) {
            it.viewModel.handle(
                861006687,
            )
        }
    }

    private fun refreshShareSheet(isLandscape: Boolean) {
        // Only a sheet that is showing is replaced: it is dismissed, then a new one is built with
        // the new orientation and shown again with the share title.
        if (shareSheet?.isShowing() == true) {
            shareSheet?.dismiss()
            shareSheet = MeetingInfoSheet(this, null, false, isLandscape, 1)
            shareSheet?.shareMeeting(context)
            shareSheet?.setTitle(context.getString(R.string.wm_invite_member_share_to_select))
            shareSheet?.show()
        }
    }

    /**
     * Walks up the parent chain to the first MVVMView; an MVVMView ancestor must exist above this
     * view.
     */
    private fun findMvvmAncestor(view: View): MVVMView<*> {
        return if (view.parent is MVVMView<*>) {
            view.parent as MVVMView<*>
        } else {
            findMvvmAncestor(view.parent as View)
        }
    }

    /**
     * Looks the view up in the hosting activity, so it is null when the activity's layout has no
     * view with that id.
     */
    private fun findActivityIdView() =
        activity.findViewById<WeChatMiniProgramActivityIdView>(R.id.weChatMiniProgramActivityIdView)
}
