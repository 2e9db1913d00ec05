/*
 * A banner view that draws its state from values the stateful view model pushes, and sends click
 * actions back to it. onReceiveUiMap either shows the banner or hides it. When it shows, it sets
 * the texts and passes the integer state to applyState, which restyles the views, sets the camera
 * flag of the in-meeting view, sets this view's and the parent's visibility and posts state events
 * on EventBus. hide posts the hide state instead and clears the camera flag. onShowGuide keeps one
 * guide popup and binds or dismisses it on each push.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.getDrawable
import com.tencent.wemeet.module.appbox.R
import com.tencent.wemeet.module.appbox.binding.ThirdAppCooperationBinding
import com.tencent.wemeet.module.appbox.event.CooperationJoinedStatusEvent
import com.tencent.wemeet.module.appbox.event.CooperationUIEvent
import com.tencent.wemeet.module.appbox.event.ShowGuideEvent
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.getViewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.ActivityCallbackRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setVisible
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "appbox")
class ThirdAppCooperationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    MVVMStatefulView {
    /**
     * Inflated with this layout as parent while the object is built, so the binding's views exist
     * before onFinishInflate and every later callback.
     */
    private val binding: ThirdAppCooperationBinding =
        ThirdAppCooperationBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(546121257)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The listeners are set inside a coroutine launched in the view-model scope, not directly
        // in this method.
        getViewModelScope(this).launch {
            binding.leaveIcon.setOnClickListener(::onPrimaryClick)
            binding.joinText.setOnClickListener(::onSecondaryClick)
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        val tag = LogTag.DEFAULT
        // Logs the attached view model's string form after the class name.
        LoggerHolder.log(6, tag.name, "ThirdAppCooperationView$vm", null, "unknown_file", "unknown_method", 0)
    }

    // Both controls send the same action to the view model
    private fun onPrimaryClick(view: View) {
        getViewModel().handle(1040241)
    }

    private fun onSecondaryClick(view: View) {
        getViewModel().handle(1040241)
    }

    /**
     * One popup is made on the first onShowGuide call and reused by later pushes.
     */
    private var guideDialog: CollaborationGuidePopup? = null

    @VMProperty(name = 274827)
    fun onShowGuide(data: Variant.Map) {
        // The popup is created even when the first push asks to hide it; dismiss then runs on the
        // new instance.
        if (guideDialog == null) {
            guideDialog = CollaborationGuidePopup(getActivity())
        }
        guideDialog?.run {
            val isVisible = data.getBoolean("ToolboxAppCollaborationGuideTipsUIDataFields_kBooleanVisible")
            val isCenter = data.getBoolean("ToolboxAppCollaborationGuideTipsUIDataFields_kBooleanIsCenter")

            // When visible, the popup gets the nested data map, the center flag and a listener for
            // this view, and is then announced through ShowGuideEvent. Otherwise the existing
            // popup is dismissed.
            if (isVisible) {
                bindGuide(
                    data["ToolboxAppCollaborationGuideTipsUIDataFields_kPtrData"].asMap(),
                    isCenter,
                    CooperationGuideListener(this@ThirdAppCooperationView)
                )
                EventBus.getDefault().post(ShowGuideEvent(this))
            } else {
                dismiss()
            }
        }

    }

    @VMProperty(name = 141470)
    fun onReceiveUiMap(data: Variant.Map) {
        val isVisible = data.getBoolean("ToolboxAppCollaborationUiDataFields_kBooleanVisible")
        // Visibility is applied first. On a hidden push, title and status text keep their previous
        // values.
        setVisible(isVisible)

        if (isVisible) {
            val title = data.getString("ToolboxAppCollaborationUiDataFields_kStringTitle")
            val statusText = data.getString("ToolboxAppCollaborationUiDataFields_kStringStatusText")
            val status = data.getInteger("ToolboxAppCollaborationUiDataFields_kIntegerState")
            binding.contentText.text = title
            binding.joinText.text = statusText
            // The pushed integer chooses the branch. For example, 3 selects the cooperating style
            // and 2 the idle style.
            applyState(status.toInt())
        } else {
            hide()
        }
    }

    @VMProperty(name = 919409)
    fun onUpdateUiMap(data: Variant.Map) {
        val title = data.getString("ToolboxAppCollaborationUiUpdateFields_kStringTitle")
        binding.contentText.text = title
    }

    private fun applyState(state: Int) {
        val appBoxService = ProviderRegistry.ServiceLookup(InMeetingView2::class.java)

        val inMeetingView = appBoxService.resolve(MVVMViewHelper.getBaseActivity(this))
        var visible = true
        // Cleared before the branch, so the flag ends true only in the cooperating state. Any
        // other value, such as 4, also leaves the styling unchanged and visible true.
        inMeetingView.setCameraEnabled(false)
        when (state) {
            STATE_IDLE -> {
                // 会中idle态
                binding.contentText.setTextColor(getColor(R.color.wm_appbox_black))
                // Screen width minus 200dp. For example, a 1080px screen at density 3 gives 1080 -
                // 600 = 480px.
                binding.contentText.maxWidth =
                    ActivityCallbackRegistry.getScreenWidth(context) - DimenUtils.dpToPxByAppContext(200)
                binding.playIcon.setImageResource(R.drawable.wm_icon_together)
                binding.joinText.visibility = GONE
                binding.leaveIcon.visibility = VISIBLE
                val drawable = getDrawable(R.drawable.wm_bg_round_gray)
                // The background is replaced only when the drawable resolves; otherwise the
                // previous one stays.
                if (drawable != null) {
                    background = drawable
                }
                // In the idle state the banner is hidden only when this view has the
                // inMeetingCooperationView id. The state events are still posted below.
                visible = id != R.id.inMeetingCooperationView
            }
            STATE_COOPERATING -> {
                // 会中协作态
                binding.contentText.setTextColor(getColor(R.color.wm_appbox_white))
                binding.contentText.maxWidth =
                    ActivityCallbackRegistry.getScreenWidth(context) - DimenUtils.dpToPxByAppContext(120)
                binding.playIcon.setImageResource(R.drawable.wm_icon_together_white)
                binding.joinText.visibility = VISIBLE
                binding.leaveIcon.visibility = GONE
                val drawable = getDrawable(R.drawable.wm_bg_round_black)
                if (drawable != null) {
                    background = drawable
                }
                inMeetingView.setCameraEnabled(true)

            }
        }

        setContainerVisible(visible)

        // Posted after visibility is set, in both the idle and the cooperating state.
        postState(state)
    }

    /**
     * Hides or shows the parent together with this view. The cast throws if the parent is null or
     * not a View.
     */
    private fun setContainerVisible(visible: Boolean) {
        (parent as View).setVisible(visible)
        setVisible(visible)
    }

    private fun postState(state: Int) {
        EventBus.getDefault().post(
            CooperationJoinedStatusEvent(
                state
            )
        )
        // The second event carries true only for STATE_COOPERATING, so both idle and hide post
        // false.
        EventBus.getDefault().post(CooperationUIEvent(state == STATE_COOPERATING))
    }

    /**
     * Order: the events go out first, then the views are hidden, then the camera flag is cleared.
     */
    private fun hide() {
        postState(STATE_HIDE)
        setContainerVisible(false)
        val appBoxService = ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
        val inMeetingView = appBoxService.resolve(MVVMViewHelper.getBaseActivity(this))
        inMeetingView.setCameraEnabled(false)
    }


    companion object {
        /**
         * 2 and 3 come from the view model's state key. 4 is used only by hide.
         */
        private const val STATE_IDLE = 2
        private const val STATE_COOPERATING = 3
        private const val STATE_HIDE = 4
    }
}
